/*
 * Shows a full-width, content-height dialog with a QR code image loaded from a URL and a close
 * icon that dismisses it. The constructor stores the URL, sets the layout and then calls init,
 * which finds the views and starts the image load.
 */
package app.zalletix.zpage.sharenew;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 描述：面对面二维码弹框
 */
public class Face2FaceDialog extends BaseDialog {

    private Context activity;
    private ImageView iv_close,img;
    private String mQrUrl;

    public static Face2FaceDialog newInstance(Context context, String qrUrl){
        return new Face2FaceDialog(context,qrUrl);
    }


    public Face2FaceDialog(Context activity, String qrUrl) {
        super(activity);
        this.activity=activity;
        this.mQrUrl=qrUrl;
        // Must come before init, because init looks up its views inside this layout.
        contentView(R.layout.dialog_face2face);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    public void init() {
        this.iv_close=findViewById(app.eldatix.hongtong.R.id.iv_close);
        this.img=findViewById(R.id.img);
        iv_close.setOnClickListener(v ->{
            dismiss();
        });
        GlideNUtils.loadImage(getContext(),mQrUrl,img);
    }
}
