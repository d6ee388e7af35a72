/*
 * Small static helpers: reading a text asset into a single string, picking a random int from a
 * half-open range, and dividing two doubles with the result rounded to two decimal places.
 */
package wallpaper.imomo.draw.util;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Random;

import wallpaper.imomo.draw.App;

public class Util {
    /**
     * Lines are joined with no separators, so line breaks are lost. On an IOException it returns
     * whatever was read so far, which may be empty.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获得assets资源管理器
            AssetManager assetManager = App.getContext().getAssets();
            //使用IO流读取json文件内容
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 返回startNum和endNum之间的随机数 包括startNum，不包括endNum
     */
    public static int getRandomInt(int startNum, int endNum) {
        // endNum must be greater than startNum, or nextInt throws. For example, (3, 7) gives
        // nextInt(4), which is 0 to 3, so the result is 3 to 6.
        return new Random().nextInt(endNum - startNum) + startNum;
    }
    public static double getScore(double value1, double value2) {
        // Building the BigDecimal from Double.toString keeps the short decimal form, so 0.1
        // becomes exactly 0.1.
        BigDecimal data1 = new BigDecimal(Double.toString(value1));
        BigDecimal data2 = new BigDecimal(Double.toString(value2));
        // For example, (2, 3) gives 0.666…, which rounds half up to 0.67. A value2 of zero makes
        // divide throw ArithmeticException.
        return data1.divide(data2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
