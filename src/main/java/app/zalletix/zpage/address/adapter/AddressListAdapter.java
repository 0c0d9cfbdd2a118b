/*
 * Fills each address row with name, phone, area and house number, then adds tag chips: one for the
 * default flag and one for the remark code.
 */
package app.zalletix.zpage.address.adapter;

import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.view.customeview.AddressTagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址列表适配器
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {
    /**
     * The layout passed in must contain the personName, personPhone, addressTag and address ids
     * that convert looks up.
     */
    public AddressListAdapter(int layoutResId, List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean item) {
        TextView personName = holder.getView(R.id.personName);
        TextView personPhone = holder.getView(R.id.personPhone);
        AddressTagView addressTag = holder.getView(R.id.addressTag);
        TextView tvAddress = holder.getView(R.id.address);
        personName.setText(item.getName());
        // Area and house number are joined by three spaces, for example "Area X   Room 5".
        tvAddress.setText(item.getArea() + "   " + item.getHouseNumber());
        personPhone.setText(item.getMobile());
        // Rows are reused, so the tag view is cleared before adding chips. Otherwise chips from a
        // previously bound item would pile up.
        addressTag.clear();
        addressTag.settingMaginLeft(holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_5));
        // Only the value 1 marks the default address. Any other value adds no "默认" (default) chip.
        if (item.getIsDefault() == 1) {
            addressTag.addItem("默认", false);
        }

        // Remark "1", "2" and "3" add home, company and school chips. "-1" and every other value
        // add nothing. A null remark throws at equals.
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

}
