/*
 * Binds the five view fields of ChooseStoreActivity by id from a source view and clears them on
 * unbind.
 */
package app.zalletix.zpage.prodetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseStoreActivity_ViewBinding implements Unbinder {
  private ChooseStoreActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set.
   */
  public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseStoreActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.ibt_back = null;
    target.tvTitle = null;
    target.smartRefresh = null;
    target.recycler = null;
  }
}
