// Stand-in for the media picker module: asks the system picker for pictures, videos or audio.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    private PickerMediaParameter mParameter;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        mParameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        List<PickerMediaResutl.MediaModel> data = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip == null) {
                data.add(new PickerMediaResutl.MediaModel(intent.getDataString()));
            }
            for (int i = 0; clip != null && i < clip.getItemCount() && i < mParameter.max; i++) {
                data.add(new PickerMediaResutl.MediaModel(clip.getItemAt(i).getUri().toString()));
            }
        }
        return new PickerMediaResutl(mParameter.requestCode, data);
    }
}
