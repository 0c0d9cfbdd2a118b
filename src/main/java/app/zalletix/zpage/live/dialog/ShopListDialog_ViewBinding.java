package app.zalletix.zpage.live.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopListDialog_ViewBinding implements Unbinder {
  private ShopListDialog target;

  public ShopListDialog_ViewBinding(ShopListDialog target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mBack'", ImageView.class);
    // R in this file is app.eldatix.hongtong.R, so the recycler id is qualified with the
    // app.zalletix package to match the field's @BindView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopListDialog target = this.target;
    // A second unbind call throws. The target is nulled first, so later calls fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRecyclerView = null;
  }
}
