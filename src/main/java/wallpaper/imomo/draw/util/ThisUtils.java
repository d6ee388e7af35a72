package wallpaper.imomo.draw.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Locale;

import wallpaper.imomo.draw.App;
import wallpaper.imomo.draw.R;

/**
 * Lazily built lists of colors and resource ids. Each getter returns the same shared mutable list
 * on every call.
 */
public class ThisUtils {

    private static final ArrayList<Integer> color=new ArrayList<>();
    private static final ArrayList<Integer> graffitiColor=new ArrayList<>();
    private static final ArrayList<Integer> sticker=new ArrayList<>();
    private static final ArrayList<Integer> stickerBig=new ArrayList<>();
    private static final ArrayList<Integer> model=new ArrayList<>();



    /**
     * Palette of 24 colors. Rows 1 to 4 hold 5 colors each and row 5 holds 4.
     */
    public static ArrayList<Integer> getColor(){
        // Built only while empty, so a caller that clears the returned list causes a refill on the
        // next call.
        if(color.isEmpty()){

            color.add(Color.BLACK);
            color.add(Color.WHITE);
            color.add(Color.parseColor("#333333"));
            color.add(Color.parseColor("#666666"));
            color.add(Color.parseColor("#999999"));
            //第2行
            color.add(Color.parseColor("#DDAEA4"));
            color.add(Color.parseColor("#C67670"));
            color.add(Color.parseColor("#B5607D"));
            color.add(Color.parseColor("#B83B5D"));
            color.add(Color.parseColor("#D6447D"));
            //第3行
            color.add(Color.parseColor("#D64431"));
            color.add(Color.parseColor("#B7574C"));
            color.add(Color.parseColor("#7F3728"));
            color.add(Color.parseColor("#B66233"));
            color.add(Color.parseColor("#D59D65"));
            //第4行
            color.add(Color.parseColor("#F6E668"));
            color.add(Color.parseColor("#F4E4B4"));

            color.add(Color.parseColor("#74BD4E"));
            color.add(Color.parseColor("#7EC681"));

            color.add(Color.parseColor("#4B6B77"));
            //第5行
            color.add(Color.parseColor("#6CB0F1"));
            color.add(Color.parseColor("#2E51EC"));
            color.add(Color.parseColor("#0000EA"));
            color.add(Color.parseColor("#4E13EA"));
        }
        return color;
    }
    /**
     * Graffiti brush palette of 9 colors, built once on first call.
     */
    public static ArrayList<Integer> getGraffitiColor(){
        if (graffitiColor.isEmpty()){
            graffitiColor.add(Color.parseColor("#F619FB"));
            graffitiColor.add(Color.WHITE);
            graffitiColor.add(Color.parseColor("#B2B2B2"));
            graffitiColor.add(Color.BLACK);
            graffitiColor.add(Color.parseColor("#4E13EA"));
            graffitiColor.add(Color.parseColor("#671414"));
            graffitiColor.add(Color.parseColor("#93C65F"));
            graffitiColor.add(Color.parseColor("#12AAFF"));
            graffitiColor.add(Color.parseColor("#4908FF"));
        }
        return graffitiColor;
    }

    public static ArrayList<Integer> getModel(){
        if(model.isEmpty()){
            loadModel();
        }
        return model;
    }

    /**
     * Cleared first so the list holds exactly one entry.
     */
    private static void loadModel(){
        model.clear();
        model.add(R.mipmap.kb);
    }
    public static ArrayList<Integer> getSticker(){
        if(sticker.isEmpty()){
            // %02d pads to two digits, so i=7 gives tzxiao07. getIdentifier returns 0 for a
            // missing name, and that 0 is added.
            for(int i=1;i<=54;i++){
                sticker.add(App.getContext().getResources().getIdentifier(String.format(Locale.CHINA,"tzxiao%02d",i), "mipmap",App.getContext().getPackageName()));
            }
        }
        return sticker;
    }

    public static ArrayList<Integer> getStickerBig(){
        if(stickerBig.isEmpty()){
            for(int i=1;i<=54;i++){
                // Uses the same 01 to 54 numbering as getSticker, so index k in both lists comes
                // from the same suffix.
                stickerBig.add(App.getContext().getResources().getIdentifier(String.format(Locale.CHINA,"tzda%02d",i), "raw",App.getContext().getPackageName()));
            }
        }
        return stickerBig;
    }

}
