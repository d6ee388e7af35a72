/*
 * Home screen that fills four five-column image grids from SQLdm.queryHomeList, one per category,
 * and puts a video ad in front of every tap. A tap on an image, or on a more or diy button, only
 * records what was tapped in mItem or mView and calls showVideoAd. fragmentAdClose later acts on
 * that record, previewing the image or opening MoreActivity or EditImageActivity, and then clears
 * it.
 */
package wallpaper.imomo.draw.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.activty.EditImageActivity;
import wallpaper.imomo.draw.activty.MoreActivity;
import wallpaper.imomo.draw.ad.AdFragment;
import wallpaper.imomo.draw.adapter.HomeAdapter;
import wallpaper.imomo.draw.decoration.GridSpaceItemDecoration;
import wallpaper.imomo.draw.entity.DataModel;
import wallpaper.imomo.draw.util.SQLdm;

public class HomeFrament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.list3)
    RecyclerView list3;
    @BindView(R.id.list4)
    RecyclerView list4;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private HomeAdapter mAdapter1, mAdapter2, mAdapter3, mAdapter4;
    /**
     * Pending image from a grid tap, acted on when the ad closes; it takes priority over mView.
     */
    private DataModel mItem;
    private View mView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {
        topbar.setTitle("首页");
        // The first grid keeps 10 items, two full rows of five; the others keep 5, one row each.
        initList(list1, mAdapter1, SQLdm.queryHomeList("热门"), 10);
        initList(list2, mAdapter2, SQLdm.queryHomeList("搞笑"), 5);
        initList(list3, mAdapter3, SQLdm.queryHomeList("怼人"), 5);
        initList(list4, mAdapter4, SQLdm.queryHomeList("熊猫人"), 5);
    }


    /**
     * Requires mlist to hold at least num items, since subList(0, num) throws
     * IndexOutOfBoundsException otherwise; the adapter gets a view over mlist, not a copy.
     */
    private void initList(RecyclerView list, HomeAdapter adapter, List<DataModel> mlist, int num) {
        adapter = new HomeAdapter(mlist.subList(0, num));
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Span count 5 here must match the layout manager's 5; both gaps are 4dp converted to
        // pixels.
        list.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 4)
                , QMUIDisplayHelper.dp2px(getContext(), 4)));
        list.setAdapter(adapter);
        // The tap does not preview directly: it stores the item and shows the ad first.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            mItem = (DataModel) adapter1.getItem(position);
            showVideoAd();
        });
    }

    @OnClick({R.id.more1, R.id.more2, R.id.more3, R.id.more4,R.id.diy})
    public void onClikc(View view) {
        mView=view;
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Queued through the top bar's post so the work runs on the UI thread.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (mItem!=null){
                    ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setImage(mItem.getImg())
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else if (mView!=null){
                    // Each more button opens its grid's category, using the same strings as init.
                    switch (mView.getId()) {
                        case R.id.more1:
                            MoreActivity.start(getContext(), "热门", MoreActivity.DATA_MODEL);
                            break;
                        case R.id.more2:
                            MoreActivity.start(getContext(), "搞笑", MoreActivity.DATA_MODEL);
                            break;
                        case R.id.more3:
                            MoreActivity.start(getContext(), "怼人", MoreActivity.DATA_MODEL);
                            break;
                        case R.id.more4:
                            MoreActivity.start(getContext(), "熊猫人", MoreActivity.DATA_MODEL);
                            break;
                        case R.id.diy:
                            startActivity(new Intent(getContext(),EditImageActivity.class));
                            break;
                    }
                }
                // Clearing both means a later ad close with no fresh tap does nothing.
                mItem=null;
                mView=null;
            }
        });
    }

}
