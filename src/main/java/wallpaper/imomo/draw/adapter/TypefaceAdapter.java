/*
 * Lists font asset paths, showing each name without folder prefix and extension, drawn in its own
 * typeface and highlighted when selected. Loaded faces are cached by path in a map shared by the
 * binding thread and loader threads, which getTypeface reads for callers.
 */
package wallpaper.imomo.draw.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import wallpaper.imomo.draw.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    /**
     * Written from worker threads and read on the main thread, hence a concurrent map.
     */
    final Map<String, Typeface> typefaceMap = new ConcurrentHashMap<>();

    public TypefaceAdapter(List<String> list) {
        super(R.layout.item_typeface, list);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item);
        // E.g. "typeface/abc.ttf" shows as "abc"; with no dot, or a dot at index 0, only the
        // folder prefix is removed.
        int i = item.lastIndexOf(".");
        if (i > 0) {
            textView.setText(item.substring(0, i).replace("typeface/", ""));
        } else {
            textView.setText(item.replace("typeface/", ""));
        }
        if (typefaceMap.containsKey(item)) {
            //  已经加载过，直接设置
            textView.setTypeface(typefaceMap.get(item));
        } else {
            // This entry maps to the system default face instead of an asset.
            if (item.equals("默认字体")) {
                typefaceMap.put(item, Typeface.DEFAULT);
                textView.setTypeface(typefaceMap.get(item));
            } else {
                //  没有加载过，子线程加载，主线程设置
                new Thread(() -> {
                    // Each uncached bind starts a thread that reads the asset and caches it, then
                    // posts to the main looper because views may only be changed there.
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), item);
                    typefaceMap.put(item, typeface);
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            textView.setTypeface(typefaceMap.get(item));
                        }
                    }.sendEmptyMessage(0);
                }).start();
            }
        }
        // Rows are recycled, so unselected rows must be reset to transparent, not just left alone.
        if (baseCheckPosition == getItemPosition(item)) {
            textView.setBackgroundColor(Color.parseColor("#7834E9"));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns null until the face for that position has finished loading.
     */
    public Typeface getTypeface(int position) {
        return typefaceMap.get(getItem(position));
    }
}
