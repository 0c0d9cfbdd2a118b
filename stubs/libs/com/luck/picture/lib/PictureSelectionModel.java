/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: the settings of one gallery request. The stand-in
 * opens the system picker for the chosen media type (several items in multiple mode, at most maxSelectNum are
 * kept); camera, preview, crop, compress and the display settings have no effect here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    /** selectionMode：单选 / 多选 */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private final Activity activity;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** 打开系统选择器，结果在 onActivityResult(requestCode) 里用 PictureSelector.obtainMultipleResult 取 */
    public void forResult(int requestCode) {
        int max = selectionMode == SINGLE ? 1 : maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType(chooseMode));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        PictureSelector.onRequest(activity, max);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 1 图片、2 视频、3 音频，其余全部 */
    private static String mimeType(int chooseMode) {
        switch (chooseMode) {
            case 1:
                return "image/*";
            case 2:
                return "video/*";
            case 3:
                return "audio/*";
            default:
                return "*/*";
        }
    }

    // 以下设置只影响原库自己的相册界面，系统选择器没有对应项

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /**
     * Unlike the library's gallery, this stub does not filter videos by length.
     */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }
}
