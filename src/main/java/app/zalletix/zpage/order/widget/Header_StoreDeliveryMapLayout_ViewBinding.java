/*
 * Connects each @BindView field of Header_StoreDeliveryMapLayout to the view with the matching id
 * under source. findRequiredViewAsType makes a missing or wrongly typed view fail at bind time.
 * unbind nulls every field and clears the target, and a second call throws IllegalStateException.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

public class Header_StoreDeliveryMapLayout_ViewBinding implements Unbinder {
  private Header_StoreDeliveryMapLayout target;

  public Header_StoreDeliveryMapLayout_ViewBinding(Header_StoreDeliveryMapLayout target) {
    // Uses the layout itself as the root to search.
    this(target, target);
  }

  /**
   * All ten ids must exist in source. tv_store_name is looked up through app.eldatix.hongtong.R,
   * the others through app.zalletix.R.
   */
  public Header_StoreDeliveryMapLayout_ViewBinding(Header_StoreDeliveryMapLayout target,
      View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_activity_map, "field 'mapView'", MapView.class);
    target.ivRefreshMap = Utils.findRequiredViewAsType(source, R.id.iv_refresh_map, "field 'ivRefreshMap'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvDeliveryDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_deadline_time, "field 'tvDeliveryDeadlineTime'", TextView.class);
    target.tvCourierPhone = Utils.findRequiredViewAsType(source, R.id.tv_courier_phone, "field 'tvCourierPhone'", TextView.class);
    target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rlDelivery'", RelativeLayout.class);
    target.activityOrderRl = Utils.findRequiredViewAsType(source, R.id.activity_order_rl, "field 'activityOrderRl'", RelativeLayout.class);
    target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
  }

  @Override
  public void unbind() {
    Header_StoreDeliveryMapLayout target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view leaves the layout holding no bound references after unbinding.
    target.mapView = null;
    target.ivRefreshMap = null;
    target.tv_store_name = null;
    target.tvDiscount = null;
    target.tvInfo = null;
    target.tvDeliveryDeadlineTime = null;
    target.tvCourierPhone = null;
    target.rlDelivery = null;
    target.activityOrderRl = null;
    target.tv_delivery_time = null;
  }
}
