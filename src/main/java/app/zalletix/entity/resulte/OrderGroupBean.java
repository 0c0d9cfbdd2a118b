/*
 * Empty list item; getItemType always returns 0, so every instance shares one adapter view type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderGroupBean implements Serializable, MultiItemEntity {
	@Override
	public int getItemType() {
		return 0;
	}
}
