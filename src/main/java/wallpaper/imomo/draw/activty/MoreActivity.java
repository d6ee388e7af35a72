/*
 * Shows a three-column grid of images read through SQLdm, taking the query and title from the
 * model and type extras that start sets, and opens a tapped image in a full-screen ImagePreview
 * with close and download buttons. A two-banner ad from the AdActivity base fills bannerView and
 * the adTemplate view.
 */
package wallpaper.imomo.draw.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import wallpaper.imomo.draw.ad.AdActivity;
import wallpaper.imomo.draw.adapter.HomeAdapter;
import wallpaper.imomo.draw.decoration.GridSpaceItemDecoration;
import wallpaper.imomo.draw.util.SQLdm;

public class MoreActivity extends AdActivity {


    /**
     * Values for the model extra: DATA_MODEL reads the home list and BZ_MODEL the tab list for the
     * given type.
     */
    public static final int DATA_MODEL = 1;
    public static final int BZ_MODEL = 2;
    @BindView(wallpaper.imomo.draw.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(wallpaper.imomo.draw.R.id.list)
    RecyclerView list;
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;
    private HomeAdapter mAdapter;

    /**
     * Packs type and model into the intent; model should be one of the two constants above.
     */
    public static void start(Context context, String type, int model) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        initList();
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.quexin.pickmedialib.R.id.adTemplate));
    }

    private void initList() {
        // A missing model extra falls back to DATA_MODEL.
        int model = getIntent().getIntExtra("model", DATA_MODEL);
        String type = getIntent().getStringExtra("type");
        switch (model) {
            case DATA_MODEL:
                topbar.setTitle("更多");
                // Shows only the first 40 rows, so the query must return at least 40 or subList
                // throws.
                mAdapter = new HomeAdapter(SQLdm.queryHomeList(type).subList(0, 40));
                break;
            case BZ_MODEL:
                topbar.setTitle(type);
                mAdapter = new HomeAdapter(SQLdm.queryTab3List(type));
                break;
        }

        // Three columns, with 4 dp converted to pixels for both spacing arguments.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 4), QMUIDisplayHelper.dp2px(activity, 4)));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImagePreview.getInstance()
                    .setContext(activity)
                    .setImage(mAdapter.getItem(position).getImg())
                    .setShowCloseButton(true)
                    .setShowDownButton(true)
                    .start();
            // Logs the tapped item's id alongside the preview.
            Log.d("TAG", "id: " + mAdapter.getItem(position).getId());
        });
    }

    @Override
    protected int getContentViewId() {
        return wallpaper.imomo.draw.R.layout.activity_more;
    }
}
