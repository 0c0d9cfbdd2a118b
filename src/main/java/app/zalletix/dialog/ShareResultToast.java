/*
 * Shows a centered short Toast whose custom view is inflated once in the constructor. ButterKnife
 * binds resultText in that view. Every public method funnels into show, which swaps the text on
 * the same view and shows the same Toast object.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 分享结果提示: 屏幕中间的自定义 Toast，显示分享成功/失败/取消。
 */
public class ShareResultToast {

    @BindView(R.id.resultText)
    TextView resultText;

    private final Toast toast;

    public ShareResultToast(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_share_result, null);
        // Binds the @BindView field from the inflated view; resultText is unusable before this
        // line.
        ButterKnife.bind(this, view);
        // The Toast is built on the application context, while its view was inflated with the
        // context passed in.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void success() {
        show("分享成功");
    }

    public void fail() {
        show("分享失败");
    }

    public void cancel() {
        show("分享已取消");
    }

    /**
     * 失败并显示原因，原因为空时同 fail()
     */
    public void failByContent(String content) {
        // Null or "" falls back to the generic failure text; any other string, even whitespace, is
        // shown as given.
        show(content == null || content.isEmpty() ? "分享失败" : content);
    }

    private void show(String text) {
        resultText.setText(text);
        toast.show();
    }
}
