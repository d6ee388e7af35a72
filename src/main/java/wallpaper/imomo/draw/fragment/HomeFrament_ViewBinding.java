/*
 * Butter Knife binder for HomeFrament. The constructor looks up the top bar and four grids, then
 * attaches a debouncing click listener to the diy view and to each of the four more views, all
 * routed to onClikc. The five clickable views are kept in fields so unbind can detach their
 * listeners; unbind nulls every reference and may run only once.
 */
package wallpaper.imomo.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.imomo.draw.R;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View view2131230891;

  private View view2131231048;

  private View view2131231049;

  private View view2131231050;

  private View view2131231051;

  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is absent or of the
    // wrong type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    target.list3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'list3'", RecyclerView.class);
    target.list4 = Utils.findRequiredViewAsType(source, R.id.list4, "field 'list4'", RecyclerView.class);
    // The same local is reused for each clickable view; its field copy is what unbind uses.
    view = Utils.findRequiredView(source, R.id.diy, "method 'onClikc'");
    view2131230891 = view;
    // Debouncing ignores repeat clicks that arrive before the main thread re-enables clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more1, "method 'onClikc'");
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more2, "method 'onClikc'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more3, "method 'onClikc'");
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more4, "method 'onClikc'");
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrament target = this.target;
    // A second unbind throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list1 = null;
    target.list2 = null;
    target.list3 = null;
    target.list4 = null;

    // Removing listeners stops the views from keeping the fragment reachable.
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
