/*
 * Binds rows for the address management list. It shows the name and phone, a full address with
 * repeated region parts merged, and the same default and remark chips. A tap on the edit icon
 * hands that row's bean to an optional listener registered through setOnClickListener.
 */
package app.zalletix.zpage.address.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.view.customeview.AddressTagView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址列表适配器
 */
public class AddressManagementListAdapter extends BaseMultiItemQuickAdapter<AddressListBean, BaseViewHolder> {
    /**
     * Stays null until setOnClickListener is called. While it is null, edit taps do nothing.
     */
    private OnClickListener mOnClickListener;

    public AddressManagementListAdapter(List<AddressListBean> data) {
        super(data);
        // Only item type 0 is registered, so this layout is used only for items whose type is 0.
        addItemType(0, R.layout.item_address_management_activity_show);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean item) {
        TextView personName = holder.getView(R.id.personName);
        AddressTagView addressTag = holder.getView(R.id.addressTag);
        TextView tvAddress = holder.getView(R.id.address);
        TextView personPhone = holder.getView(R.id.personPhone);
        ImageView ivEdit = holder.getView(R.id.edit);
        // A new listener is set on every bind and captures the item being bound, so a reused row
        // always reports its current bean. The null check runs at tap time, so a listener
        // registered after binding still receives taps.
        ivEdit.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.OnClick(item);
            }
        });
        personName.setText(item.getName());
        // When province and city are equal, the name is shown once; for example province "Beijing"
        // and city "Beijing" give "Beijing". Otherwise the two are concatenated with no separator,
        // so "Guangdong" and "Guangzhou" give "GuangdongGuangzhou". A null province or district
        // throws at equals.
        String province = item.getProvince().equals(item.getCity()) ? item.getProvince() : item.getProvince() + item.getCity();
        // District and area are merged by the same rule.
        String district = item.getDistrict().equals(item.getArea()) ? item.getDistrict() : item.getDistrict() + item.getArea();
        tvAddress.setText(province + district + "   " + item.getHouseNumber());
        personPhone.setText(item.getMobile());
        // The tag view is cleared before adding chips because reused rows would otherwise keep the
        // chips of a previous item.
        addressTag.clear();
        addressTag.settingMaginLeft(holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_5));
        if (item.getIsDefault() == 1) {
            addressTag.addItem("默认", false);
        }

        // Remark codes map as in the plain list: "1" home, "2" company, "3" school. "-1" and any
        // other code add no chip.
        if (!item.getRemark().equals("-1")) switch (item.getRemark()) {
            case "1":
                addressTag.addItem("家", true);
                break;
            case "2":
                addressTag.addItem("公司", true);
                break;
            case "3":
                addressTag.addItem("学校", true);
                break;
            default:break;
        }
    }

    /**
     * Receives the bean of the row whose edit icon was tapped.
     */
    public interface OnClickListener {
        void OnClick(AddressListBean bean);
    }

    /**
     * Replaces any previous listener. Passing null stops edit taps from being reported.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

}
