package app.zalletix.common.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallBack {

    /**
     * 申请的权限全部获得
     *
     * @param permission 申请的权限（多个时以逗号分隔）
     */
    void onSuccess(String permission);

    /**
     * 有权限被拒绝
     *
     * @param permission 第一个被拒绝的权限
     */
    void onfail(String permission);
}
