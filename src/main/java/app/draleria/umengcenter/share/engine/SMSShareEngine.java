/*
 * Opens the SMS composer with a prefilled body. The body is the title, or a fixed lead-in when the
 * title is empty, followed by the target URL and a platformId=8 parameter.
 */
package app.draleria.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

/**
 * 短信分享引擎
 */
public class SMSShareEngine implements  IShareEngine{
    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //短信内容
        String platformString = "";
        // Unlike the other engines, the bean is not modified; the parameter goes only into the
        // message text. The target URL must be non-null here, since contains is called on it.
        if (shareBean.getTargetUrl().contains("?")){
            platformString = "&platformId=8";
        }else{
            platformString = "?platformId=8";
        }
        intent.putExtra("sms_body",  (StringUtils.isEmpty(shareBean.getTitle())? "我刚发现一个很棒的东东，你可以看看。链接地址:":shareBean.getTitle()) + shareBean.getTargetUrl() + platformString);
        intent.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent);
    }
}
