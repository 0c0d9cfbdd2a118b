/*
 * Downloads a voice file in the background: the first argument is the URL and the second is a file
 * name in the shared audio directory. The body of a 200 response is streamed into that file, and a
 * name ending in "mp3" is then renamed to ".amr". onPostExecute runs on the main thread and passes
 * the absolute path to the callback only if the file exists, so the callback never hears of a
 * failure. The Boolean result is not consulted there.
 */
package cn.lorrolor.chatoperator.voice;

import android.os.AsyncTask;
import android.os.Build;

import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.NLogger.NLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadVoice extends AsyncTask<String, Void, Boolean> {

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work completes.
     */
    private OnPostLoad load;
    private File file;

    public LoadVoice(OnPostLoad load) {
        this.load = load;
    }

    public interface OnPostLoad {

        void onPost(String localPath);

    }


    @Override
    protected Boolean doInBackground(String... strings) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            NLogger.t("播放语音").i("url="+strings[0]+"local:"+strings[1]);
            /* API20及以前的https不兼容处理 */
            String url=strings[0];
            // On API 20 and below the scheme is switched from https to http; a null URL reaches
            // new URL, which throws, and the catch below handles it.
            if (url!=null&&Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT_WATCH&&url.startsWith("https:")) {
                url=url.replace("https:","http:");
            }

            URL getUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
            // Only the connect timeout is set; reads use the connection's default.
            connection.setConnectTimeout(6 * 1000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            String path = GlobalUtilFactory.getGlobalUtil().audiodir;
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The file object exists before the response is checked, so an older file with this
            // name still reaches the callback when the response is not 200.
            file = new File(directory, strings[1]);

            if (connection.getResponseCode() == 200) {
                fileOutputStream = new FileOutputStream(file);
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
            }
            // Closing here, before the rename, releases the written file; the finally block covers
            // the exception path.
            if (fileOutputStream != null)
                fileOutputStream.close();
            if (inputStream != null)
                inputStream.close();
            NLogger.t("播放语音").i("file="+file.exists());
            // 下载文件从mp3到amr
            if (file.getName().endsWith("mp3")) {
                // Keeps the text before the first dot, so "a.b.mp3" becomes "a.amr"; if the rename
                // fails the mp3 path is kept.
                String filePath = file.getName().substring(0, file.getName().indexOf('.')) + ".amr";
                File amrFile = new File(directory, filePath);
                if (file.renameTo(amrFile)) {
                    file = amrFile;
                }
            }
            // Returns true even when the response was not 200; only exceptions produce false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            NLogger.t("播放语音").i("异常="+e.toString());
            return false;
        } finally {
            try{
                if (fileOutputStream != null)
                    fileOutputStream.close();
                if (inputStream != null)
                    inputStream.close();
            }catch (IOException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // file is null only when an exception occurred before it was created.
        if (load != null && file != null && file.exists()) {
            load.onPost(file.getAbsolutePath());
        }
    }
}
