package app.zalletix.view.controls.picselector;

/**
 * 相册选择的媒体类型，值与 PictureSelector 的 openGallery(int) 一致
 */
public final class PictureMimeType {

    /** 只选图片 */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
