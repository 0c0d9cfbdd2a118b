/*
 * Turns an array of share platforms into display items and hands them to a subclass that draws and
 * shows the share UI. show asks the ItemDataGenerator for one ItemData per platform and drops
 * platforms it returns null for. It then calls onDataCreate with the list and onResume, in that
 * order. Subclasses report taps through onPlatformClick, which forwards to the listener set with
 * setOnShareItemClickListener. The resource getters supply colors and backgrounds that subclasses
 * can override.
 */
package app.draleria.umengcenter.share.view;

import android.graphics.drawable.Drawable;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.Platform;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareUi implements IShareUi {
    /**
     * May stay null; onPlatformClick then drops clicks.
     */
    private OnShareItemClickListener itemClickListener;
    private ItemDataGenerator itemDataGenerator;

    public BaseShareUi(ItemDataGenerator generator) {
        itemDataGenerator = generator;
    }

    public BaseShareUi() {
        this(new DefaultItemDataGenerator());
    }

    /**
     * 设置分享项点击监听
     */
    public final void setOnShareItemClickListener(OnShareItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 展示
     *
     * @param platforms 需要展示的平台
     */
    public final void show(Platform[] platforms) {
        // Items keep the order of the platforms array, and a platform listed twice yields two
        // items.
        List<ItemData> itemList = new ArrayList<ItemData>();
        for (Platform platform : platforms) {
            ItemData data = itemDataGenerator.generate(platform);
            if (data != null) {
                // Forces the item's platform to the requested one, so a click reports the platform
                // that produced the item even if the generator set another.
                if (data.platform != platform) {
                    data.platform = platform;
                }
                itemList.add(data);
            }
        }
        onDataCreate(itemList);
        // Runs only after onDataCreate, so the subclass shows a UI whose items are already built.
        onResume();
    }

    protected final void onPlatformClick(Platform platform) {
        if (itemClickListener != null) {
            itemClickListener.onShareItemClick(platform);
        }
    }

    /**
     * 数据生成器生成数据
     *
     * @param data 数据
     */
    protected abstract void onDataCreate(List<ItemData> data);

    protected abstract void onResume();

    public int getTipColorResource() {
        return R.color.small_dark_txt;
    }

    public int getBackgroundDrawableResource() {
        return R.drawable.share_dialog_bg;
    }

    public int getCofirmBtnColor() {
        return R.color.white;
    }

    public int getCofirmBtnTextColor() {
        return R.color.umeng_center_dark_text_color;
    }

    public interface ItemDataGenerator {
        ItemData generate(Platform platform);
    }

    public static class ItemData {
        /**
         * 所属的平台
         */
        public Platform platform;
        /**
         * 标题
         */
        public String title;
        /**
         * icon的资源ID
         */
        public int iconRes;
        /**
         * icon资源
         */
        public Drawable icon;
    }
}
