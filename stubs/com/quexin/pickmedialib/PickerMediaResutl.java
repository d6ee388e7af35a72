// Stand-in for the media picker module's result: whether media were picked, and their paths.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResutl {

    public static class MediaModel {
        public final String path;

        MediaModel(String path) {
            this.path = path;
        }
    }

    public final int requestCode;
    public final boolean isPicker;
    public final List<MediaModel> resultData;

    PickerMediaResutl(int requestCode, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.isPicker = !resultData.isEmpty();
        this.resultData = resultData;
    }
}
