/*
 * Tracks one selected index for a list adapter, which subclasses compare against while binding
 * rows; moving it redraws only the old and new rows.
 */
package wallpaper.imomo.draw.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    //  选中项下标
    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    //  更新选中项
    public boolean updateCheckPosition(int checkPosition) {
        // Refuses an unchanged index or one past the end, e.g. with 5 items 7 returns false, while
        // moving from 0 to 3 refreshes rows 0 and 3.
        if (baseCheckPosition == checkPosition) {
            return false;
        } else if (checkPosition > getItemCount() - 1) {
            return false;
        } else {
            int oldPosition = this.baseCheckPosition;
            this.baseCheckPosition = checkPosition;
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.baseCheckPosition);
            return true;
        }
    }

    //  更新被选中项的数据
    public void updateCheckData(T data) {
        // A negative index leaves the data untouched.
        int position = baseCheckPosition;
        if (position >= 0) {
            setData(position, data);
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

}
