/*
 * Paints one swatch per color from ThisUtils.getGraffitiColor in its own row layout and shows a
 * marker only on the selected swatch, starting at index 0.
 */
package wallpaper.imomo.draw.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.util.ThisUtils;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ThisUtils.getGraffitiColor());
        this.baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        // Lookup is by value, so duplicate colors resolve to the first match.
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == baseCheckPosition);
    }

}
