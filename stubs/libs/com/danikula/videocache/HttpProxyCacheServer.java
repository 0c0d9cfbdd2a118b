/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local proxy. getProxyUrl answers the cached copy of a
 * video (a file URL) once one is complete, otherwise the original URL, and then caches that URL in the background
 * so a later play reads the local file. shutdown() stops the caching.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    /**
     * Unlike the library, this stub has no size limit on this folder.
     */
    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))
                && !executor.isShutdown() && pending.add(url)) {
            executor.execute(() -> download(url, cached));
        }
        // The library returns a local proxy URL that caches the video while the player streams it,
        // but here the player and the background download each fetch the video.
        return url;
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private File cacheFile(String url) {
        // The file name is the bare MD5 hex of the URL, while the library's default name generator
        // also keeps the URL's file extension.
        return new File(cacheDir, md5(String.valueOf(url)));
    }

    /** 下载到临时文件，完整后再改名，半截的文件不会被当成缓存 */
    private void download(String url, File target) {
        File temp = new File(target.getPath() + ".download");
        try {
            cacheDir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (Exception e) {
            temp.delete();
        } finally {
            pending.remove(url);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
