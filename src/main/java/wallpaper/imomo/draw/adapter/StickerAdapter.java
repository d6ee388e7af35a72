/*
 * Shows stickers from ThisUtils.getSticker as drawable resource ids, one per row; the caller picks
 * the row layout, which needs an iv_item image view.
 */
package wallpaper.imomo.draw.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.util.ThisUtils;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId, ThisUtils.getSticker());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }

}
