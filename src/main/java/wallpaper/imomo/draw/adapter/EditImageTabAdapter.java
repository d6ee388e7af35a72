/*
 * Shows one image per tab, each entry being a drawable resource id set straight onto the row's
 * ImageView, with no selection kept here.
 */
package wallpaper.imomo.draw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import wallpaper.imomo.draw.R;

public class EditImageTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EditImageTabAdapter(List<Integer> list) {
        super(R.layout.item_edit_image_tab, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }

}
