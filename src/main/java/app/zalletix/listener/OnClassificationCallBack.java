package app.zalletix.listener;

/**
 * 选择分类
 */
public interface OnClassificationCallBack {
    /**
     * @param name         分类名
     * @param categoryCode 分类编码
     */
    void onSelect(String name, String categoryCode);
}
