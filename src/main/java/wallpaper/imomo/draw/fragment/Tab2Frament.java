/*
 * Tab with a horizontal row of category buttons above a three-column image grid. The grid starts
 * on the first category, and tapping a button swaps the grid's data to SQLdm.queryHomeList for
 * that label. Tapping an image stores it in mItem and shows a video ad; fragmentAdClose previews
 * the stored image once the ad closes, then clears it.
 */
package wallpaper.imomo.draw.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.ad.AdFragment;
import wallpaper.imomo.draw.adapter.BtnAdapter;
import wallpaper.imomo.draw.adapter.HomeAdapter;
import wallpaper.imomo.draw.decoration.GridSpaceItemDecoration;
import wallpaper.imomo.draw.entity.DataModel;
import wallpaper.imomo.draw.util.SQLdm;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private BtnAdapter mBtnAdapter;
    private HomeAdapter mAdapter;
    private DataModel mItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        // initList runs first so mAdapter exists before any button click reaches the lambda in
        // initBtns that uses it.
        initList();
        initBtns();

    }

    private void initBtns() {
        mBtnAdapter = new BtnAdapter(getBtns());
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(mBtnAdapter);
        mBtnAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBtnAdapter.upDate(position);
            // getItem returns the button's label string, which doubles as the query key;
            // setNewInstance swaps the whole data set.
            mAdapter.setNewInstance(SQLdm.queryHomeList(mBtnAdapter.getItem(position)));
        });
    }

    /**
     * Labels double as category keys; a new list is built on each call.
     */
    private List<String> getBtns() {
        List<String> list = new ArrayList<>();
        list.add("小黄鸭");
        list.add("mua");
        list.add("小卷鼠");
        list.add("微信炸弹");
        list.add("干饭");
        list.add("天线宝宝西游记");
        return list;
    }

    private void initList() {
        // Starts on the same category as the first button label.
        mAdapter = new HomeAdapter(SQLdm.queryHomeList("小黄鸭"));
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three spans to match the layout manager; 9dp and 5dp gaps converted to pixels.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 9),
                QMUIDisplayHelper.dp2px(getContext(), 5)));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        // Posted so the preview starts from the UI thread's queue.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (mItem != null) {
                    ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setImage(mItem.getImg())
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                }
                mItem = null;
            }
        });
    }
}
