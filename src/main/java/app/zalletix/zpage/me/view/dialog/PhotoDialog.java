/*
 * Presents a bottom-anchored sheet with camera, gallery and cancel options. Each button first
 * reports an option code to an optional PhotoDialogOptionClickListener. Unless ignoreInternalLogic
 * is set, the dialog then checks camera and storage permissions, requests them or starts the
 * capture or pick activity, and dismisses itself. Results reach the host Activity's
 * onActivityResult under the request codes below, where the caller reads getUri() or getPath()
 * from the last capture. The constructor's context must be an Activity, because every launch casts
 * it.
 */
package app.zalletix.zpage.me.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoDialog extends BaseDialog {

    /**
     * Output location handed to the camera app: a FileProvider content URI for mCameraSavePath on
     * Android 7.0 and later, or a new MediaStore row below that; it stays null until openSysCamera
     * or takeVideo runs.
     */
    private Uri mUri;
    private PhotoDialogOptionClickListener photoDialogOptionClickListener;
    public static final int CAMERA_REQUEST_CODE = 0;
    public static final int GALLERY_REQUEST_CODE = 1;
    /**
     * These codes double as the option values passed to the listener, so cancel reports 2 even
     * though it launches nothing.
     */
    public static final int CAMERA_VIDEO_REQUEST_CODE = 2;
    /**
     * When true, button clicks only notify the listener and return early, skipping permission
     * checks, launches and dismiss(), so the caller must close the dialog itself.
     */
    private boolean ignoreInternalLogic;
    /**
     * Both buttons check both permissions, so picking from the gallery also needs camera access.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public void setIgnoreInternalLogic(boolean ignoreInternalLogic) {
        this.ignoreInternalLogic = ignoreInternalLogic;
    }

    public PhotoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        contentView(R.layout.dialog_photo_show);
        canceledOnTouchOutside(true);
        animType(AnimInType.BOTTOM);
        gravity(Gravity.BOTTOM);
        offset(0, 60);
        init(context);
    }

    private void init(Context context){
        TextView takePhoto = findViewById(R.id.tv_photo_dialog_camera);
        TextView cancel = findViewById(R.id.tv_photo_dialog_cancel);
        TextView choosePhoto = findViewById(R.id.tv_photo_dialog_pic);

        takePhoto.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        choosePhoto.setOnClickListener(onClickListener);
    }

    public void openSysCamera() {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        mCameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(mContext, "app.eldatix.hongtong.fileprovider", mCameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, timeStamp);
            mUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        ((Activity) mContext).startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private Context mContext;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_photo_dialog_camera:
                    //拍照
                    if (photoDialogOptionClickListener != null) {
                        photoDialogOptionClickListener.onClickOption(CAMERA_REQUEST_CODE);
                    }
                    if (ignoreInternalLogic) {
                        return;
                    }
                    // If permissions are missing, the request is sent and the dialog closes
                    // without opening the camera; this class does not launch it once they are
                    // granted.
                    if (!EasyPermissions.hasPermissions(mContext, permissions)) {
                        EasyPermissions.requestPermissions((Activity) mContext, "需要获取您的相册、照相使用权限", CAMERA_REQUEST_CODE, permissions);
                    } else {
                        openSysCamera();
                    }
                    dismiss();
                    break;
                case R.id.tv_photo_dialog_pic:
                    //相册
                    if (photoDialogOptionClickListener != null) {
                        photoDialogOptionClickListener.onClickOption(GALLERY_REQUEST_CODE);
                    }
                    if (ignoreInternalLogic) {
                        return;
                    }
                    if (!EasyPermissions.hasPermissions(mContext, permissions)) {
                        EasyPermissions.requestPermissions((Activity) mContext, "需要获取您的相册、照相使用权限", CAMERA_REQUEST_CODE, permissions);
                    } else {
                        choosePhoto();
                    }
                    dismiss();
                    break;
                case R.id.tv_photo_dialog_cancel:
                    if (photoDialogOptionClickListener != null) {
                        photoDialogOptionClickListener.onClickOption(CAMERA_VIDEO_REQUEST_CODE);
                    }
                    if (ignoreInternalLogic) {
                        return;
                    }
                    dismiss();
                    break;
            }
        }
    };
    private File mCameraSavePath;

    /**
     * Same flow as openSysCamera but for video: the output is a millisecond-timestamped .mp4 in
     * the external storage root, and the result comes back under CAMERA_VIDEO_REQUEST_CODE; no
     * button calls it, so callers invoke it directly.
     */
    public void takeVideo() {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        //android 和7.0共享文件兼容问题
        mCameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(mContext, "app.eldatix.hongtong.fileprovider", mCameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, timeStamp);
            mUri = mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        ((Activity) mContext).startActivityForResult(intent, CAMERA_VIDEO_REQUEST_CODE);
    }

    /**
     * Holds the output URI of the latest capture call only; a gallery pick's URI arrives in the
     * result Intent instead.
     */
    public Uri getUri() {
        return mUri;
    }

    /**
     * Below Android 7.0 the camera writes to mUri rather than to this file, so the file may not
     * exist there.
     */
    public File getPath() {
        return mCameraSavePath;
    }

    public void choosePhoto() {
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) mContext).startActivityForResult(intentToPickPic, GALLERY_REQUEST_CODE);
    }

    /**
     * Clips a bitmap to a circle whose diameter is the bitmap's width. For a 200x300 source the
     * output is 200x200, with a circle of radius 100 centered at (100,100), and the source's
     * bottom 100 rows are cut off.
     */
    public static Bitmap circleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        //产生一个同样大小可供绘制的Bitmap
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        //设置抗锯齿
        paint.setAntiAlias(true);
        //绘制圆形
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        // SRC_IN keeps source pixels only where the circle was already drawn, so the circle must
        // be painted before the bitmap; swapping the two draws would lose the clipping.
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        //把原图画入圆形区域
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * 刷新相册
     * 用android提供的媒体扫描器来扫描指定的文件
     */
    public void SaveImage(String filePath) {
        File file = new File(filePath);
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        mContext.sendBroadcast(intent);
    }

    /**
     * Receives 0 for camera, 1 for gallery and 2 for cancel before any built-in handling runs,
     * including when ignoreInternalLogic is true.
     */
    public interface PhotoDialogOptionClickListener {
        void onClickOption(int option);
    }

    public void setPhotoDialogOptionClickListener(PhotoDialogOptionClickListener photoDialogOptionClickListener) {
        this.photoDialogOptionClickListener = photoDialogOptionClickListener;
    }

}
