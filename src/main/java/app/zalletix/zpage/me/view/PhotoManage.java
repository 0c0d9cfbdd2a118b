/*
 * Turns camera and gallery results into local file paths through one shared instance. getCamera
 * takes the path from the PhotoDialog on API 24 and up. Below that, it resolves a URI from the
 * intent or the dialog, saves the image and converts the URI to a path. getPhoto decodes the
 * picked image and then resolves its path with getRealFilePath. mDatas holds the last camera path
 * and is overwritten by each getCamera call.
 */
package app.zalletix.zpage.me.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.utils.FileUtil;

import java.io.IOException;

/**
 * 工具类
 */

public class PhotoManage {
    private String mDatas;


    private static  PhotoManage photoManege;

    /**
     * The instance is created lazily, and null is checked again inside the lock so that threads
     * racing here do not each create one.
     */
    public static PhotoManage getInstance(){
        if (photoManege == null){
            synchronized (PhotoManage.class){
                if (photoManege == null){
                    photoManege = new PhotoManage();
                    return photoManege;
                }
            }
        }
        return photoManege;
    }
    //获取照相机的返回参数
    public String getCamera(Context context,PhotoDialog photoDialog,Intent data){
        Uri uri = null;
        // From API 24 the path comes straight from the dialog and nothing is saved here; only
        // older versions reach the save below.
        if (Build.VERSION.SDK_INT >= 24){
            mDatas = String.valueOf(photoDialog.getPath());
            Log.e("222222","===path====="+"Android 6.0以上==========="+mDatas);
            return mDatas;
        }else {
            if (data != null&&data.getData()!=null){
                uri =data.getData();
            }else if (data==null||data.getData()==null){
                uri =photoDialog.getUri();
            }
        }


        //保持本地信息到sd卡
        photoDialog.SaveImage(FileUtil.getFilePathByUri(context,uri));
        Log.e("222222","===data==="+ FileUtil.getFilePathByUri(context,uri));
        mDatas = FileUtil.getFilePathByUri(context,uri);
        return mDatas;
    }
    //获取相册的返回结果
    public String getPhoto(Context context,Intent data){
        Uri uri = null;
        if (data != null && data.getData() != null) {
            ContentResolver resolver = context.getContentResolver();
            uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                // A null decode returns null at once. An IOException is only printed, and the path
                // is still resolved.
                if (bitmap == null) {
                    return null;
                }
                PhotoDialog.circleBitmap(bitmap);
            } catch (IOException e){
                e.printStackTrace();
            }
        }
       // With no intent or no data URI, uri stays null and this returns null.
       return getRealFilePath(context,uri);
    }

    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
