/*
 * Item with no fields whose getItemType returns 0 for every instance, so all share one view type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 物流详情
 */
public class OrderExpressDetailsBean implements Serializable, MultiItemEntity {
	@Override
	public int getItemType() {
		return 0;
	}
}
