/*
 * Shows one image per DataModel in the tab3 row layout, loading each image source through Glide
 * into the img view with a default icon as placeholder.
 */
package wallpaper.imomo.draw.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.entity.DataModel;

public class Tab3Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab3Adapter(List<DataModel> list) {
        super(R.layout.item_tab3, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DataModel item) {
        // The cast assumes the row's img view is an ImageView.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.default_icon)
                .into((ImageView) helper.findView(R.id.img));
    }

}
