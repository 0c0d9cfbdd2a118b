// Stand-in for the customer-service chat SDK's cn.lorrolor.utils.base.GlobalUtil: state shared across
// the SDK (voice file folder, current conversation and template, hypermedia extras, device id).
package cn.lorrolor.utils.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public class GlobalUtil {

    /** 语音文件目录, 以 "/" 结尾 */
    public String audiodir = "";
    /** 当前会话 id, 会话建立前为 null */
    public String converId;
    /** 当前咨询的接待组 (模板) id */
    public String templateId;
    /** 超媒体页面层级 */
    public int pageLevel;
    /** 超媒体请求附带的参数 */
    public Map<String, String> hyperdata;

    private String machineId;

    void init(Context context) {
        audiodir = new File(context.getFilesDir(), "lorrolor/audio").getAbsolutePath() + File.separator;
        SharedPreferences sp = context.getSharedPreferences("lorrolor_sdk", Context.MODE_PRIVATE);
        machineId = sp.getString("machine_id", null);
        if (machineId == null) {
            machineId = UUID.randomUUID().toString();
            sp.edit().putString("machine_id", machineId).apply();
        }
    }

    /** 设备标识, 安装内不变 */
    public synchronized String getMachineId() {
        if (machineId == null) {
            machineId = UUID.randomUUID().toString();
        }
        return machineId;
    }
}
