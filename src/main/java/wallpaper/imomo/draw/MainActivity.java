/*
 * Switches among three tab fragments that all live in one container, showing the chosen one and
 * hiding the others instead of replacing them. init must run first: it attaches every fragment,
 * commits at once and then calls showTab(0), so the first tab is shown on every start, recreation
 * included.
 */
package wallpaper.imomo.draw;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import wallpaper.imomo.draw.base.BaseActivity;
import wallpaper.imomo.draw.fragment.HomeFrament;
import wallpaper.imomo.draw.fragment.SettingFragment;
import wallpaper.imomo.draw.fragment.Tab2Frament;

/**
 * 主页：底部三个标签 首页、表情包、我的
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new SettingFragment()};
    private final int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            // On recreation the manager already holds fragments under these tags; reusing them
            // keeps a second set from being added to the container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.container, fragments[i], "tab" + i);
            }
            findViewById(tabs[i]).setOnClickListener(v -> showTab(index));
        }
        // commitNow makes the fragments attached before showTab hides or shows them.
        transaction.commitNow();
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            findViewById(tabs[i]).setSelected(i == index);
        }
        transaction.commitNow();
    }
}
