/*
 * Paints one swatch per color from ThisUtils.getColor and shows the marker view only on the
 * selected swatch, initially the first.
 */
package wallpaper.imomo.draw.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.util.ThisUtils;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, ThisUtils.getColor());
        this.baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item2, item);
        // The position is looked up by value, so duplicate colors all map to the first match.
        helper.setVisible(R.id.qiv2_item1, getItemPosition(item) == baseCheckPosition);
    }

}
