/*
 * Writes a bitmap as a PNG into the public Pictures folder and asks the media scanner to index it
 * so galleries list it.
 */
package wallpaper.imomo.draw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    //保存为PNG到系统相册目录，并通知媒体库
    public static void saveBitmapPNG(Context context, Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Files are named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources before the scan, so the scanner reads a
            // complete file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
