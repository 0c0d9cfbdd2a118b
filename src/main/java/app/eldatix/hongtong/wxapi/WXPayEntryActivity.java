/*
 * Receives WeChat pay results through the Open SDK and passes them to the payment callback held by
 * WXPayHelper. initView creates the API object and dispatches the launching Intent, and
 * onNewIntent does the same for a reused activity. The SDK then calls onResp, which maps the
 * result code and closes the screen.
 */
package app.eldatix.hongtong.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;
import app.eldatix.hongtong.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang.StringUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI m_WXApi;  
	private Context context;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_wxpay_entry, R.layout.title_default);
	}

	@Override
	public void initView() {
		context = this;

		m_WXApi = WXAPIFactory.createWXAPI(this,Constants.APP_ID);
		boolean res = m_WXApi.handleIntent(getIntent(), this);
		Log.e(TAG, "handleInInitView:"+res);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first so that the getIntent call below returns the new Intent rather
		// than the one that created the activity; this relies on m_WXApi having been set in
		// initView.
		setIntent(intent);
		boolean res = m_WXApi.handleIntent(getIntent(), this);
		Log.e(TAG, "handleInInitView:"+res);
	}
	//微信发送请求到第三方应用回调
	@Override
	public void onReq(BaseReq req) {

	}
	
	
	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "payEntry errorCode:"+ resp.errCode+" -- errorStr:"+ resp.errStr);;
		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The codes 0 and -2 are passed on as they are. Any other code, including -1, yields
			// -1.
			int tag = 0;
			
			if (resp.errCode == -2) {
				tag = -2;
			}
			// For errCode -2 the check above has already set tag and this block is skipped; for
			// errCode -5 it runs and tag becomes -1.
			if (resp.errCode != 0 && resp.errCode != -2) {
				if (!StringUtils.isEmpty(resp.errStr)) {
					String errStr = resp.errStr;
				}
				tag = -1;
			}
			 // 支付回调
            IPayCallBack payCallBack = WXPayHelper.getIPayCallBack();

            // When no callback is registered the result is dropped, yet the activity still
            // finishes.
            if (payCallBack != null) {
                payCallBack.payCallBack(tag);
            }
			finishAnimation();
		}
	}
}
