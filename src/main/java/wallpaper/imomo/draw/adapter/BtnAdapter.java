/*
 * Binds each label to a button view and sets the selected state true only on the row whose
 * position equals the stored index.
 */
package wallpaper.imomo.draw.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import wallpaper.imomo.draw.R;

public class BtnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any call.
     */
    private int pos = 0;

    public BtnAdapter(List<String> list) {
        super(R.layout.item_btn, list);
    }

    /**
     * Redraws every row because both the previously and newly selected rows must change.
     */
    public void upDate(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String s) {
        holder.setText(R.id.btn, s);
        View item = holder.getView(R.id.btn);
        if (holder.getAdapterPosition() == pos) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }
    }

}
