/*
 * Fetches input-guide suggestions for one keyword from the AI server and reports them to the
 * presenter. Each instance is built for a single keyword and posted as a Runnable. run hands
 * requestGuide to the shared thread pool, which runs the HTTP GET as a further pool task. The URL
 * is the ai_server address plus /guide, with the encoded question and the robot, session, sender
 * and site ids as query parameters. A response with code 200 and a non-empty guideList becomes an
 * InputGuideBean for the bridge.
 */
package cn.lorrolor.inputguide;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.inputguide.baseimpl.BaseModleImpl;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.NLogger.NLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputGuideModelImpl extends BaseModleImpl<InputGuideContract.InputGuidePresenter>
        implements InputGuideContract.InputGuideModel<InputGuideContract.InputGuidePresenter>, Runnable {

    private static final String TEST_RESULT = "{\"code\": 0,\"msg\": \"success\",\"data\": {\"guideList\": [{\"order\": \"1\",\"question\": \"在不在?\",\"question_id\": \"111\",\"kbName\": \"售后库\"}, {\"order\": \"2\",\"question\": \"在不?\",\"question_id\": \"222\",\"kbName\": \"售后库\"}, {\"order\": \"3\",\"question\": \"卧槽, 到底在不在?\",\"question_id\": \"333\",\"kbName\": \"售后库\"}]}}";

    /**
     * Copied into the result bean so that the presenter can compare it with the current input and
     * drop stale results.
     */
    private String mKeyword;


    public InputGuideModelImpl(InputGuideContract.InputGuidePresenter presenter, String keyword) {
        super(presenter);
        mKeyword = keyword;
    }

    @Override
    public void requestGuide() {
        // 发起请求
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
            	
            	// The response body is read from key "10" of the returned map. A null map ends the
            	// task here.
            	Map doGetNT = NHttpUitls.getInstance().doGet(
    					makeGuideUrl(makeGuideParamsMap(mKeyword)), new HashMap());
    			
    			if(doGetNT == null){
    				return;
    			}else if(doGetNT.containsKey("10")){
    				String responseMessage = (String) doGetNT.get("10");
    				NLogger.t("输入引导").d("输入引导请求的数据：%s", doGetNT.get("10"));
    				// parseSuccessResult reports through getBridge, so it runs before
    				// releaseBridge.
    				parseSuccessResult(responseMessage);
    				releaseBridge();
    			}else{
    				NLogger.t("输入引导").d("输入引导请求失败！");
    				releaseBridge();
    			}

            }
        });
    }

	@Override
	public void run() {
		NtThreadPools.getInstance().getThread().execute(new Runnable() {
			@Override
			public void run() {
				// The request reaches the network after two pool hops: this task, then the one
				// inside requestGuide.
				requestGuide();
			}
		});
	}
    
    private String makeGuideUrl(Map<String, String> paramsMap) {
		Map aiurl = SDKCoreManager.getInstance().getServer("输入引导");
		String url = (String) aiurl.get("ai_server") + "/guide" ;
		if (null != paramsMap) {
			StringBuffer stringBuilder = new StringBuffer(url);
			stringBuilder.append("?");
			for (String key : paramsMap.keySet()) {
				// Values are appended as they are; only the question was encoded in
				// makeGuideParamsMap. HashMap gives no fixed parameter order.
				stringBuilder.append(key).append("=").append(paramsMap.get(key)).append("&");
			}
			// Drops the trailing "&", giving for example "…/guide?question=ab&siteid=x".
			url = stringBuilder.substring(0, stringBuilder.length() - 1);
		}
		NLogger.t("输入引导").d("输入引导的url：%s", url);
		return url;
	}
    
    private Map<String, String> makeGuideParamsMap(String content) {
		Map<String, String> params = new HashMap<String, String>();
		// The question is UTF-8 URL-encoded, because it is user text placed in the query.
		params.put("question", encode(content));
		params.put("robotId", NSDKMsgUtils.getInstance().getConversationManager().waiterId);
		// 拿到sessionId
		params.put("sessionId", GlobalUtilFactory.getGlobalUtil().converId);
		params.put("senderId", GlobalUtilFactory.getGlobalUtil().getMachineId());
		params.put("siteid", GlobalUtilFactory.siteId);
		NLogger.t("输入引导").i(params.toString());
		return params;
	}
    
    private String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Every Java platform must support UTF-8, so this empty fallback is not expected to run.
		return "";
	}
    
    private void parseSuccessResult(String response) {
        try {
        	JSONObject result = new JSONObject(response);
        	// Only code 200 is accepted. Other codes, a missing data object or an empty guideList
        	// send nothing to the presenter.
        	if(result.optInt("code") == 200){
        		JSONObject dataobj = result.optJSONObject("data");
        		if(dataobj != null){
        			JSONArray optJSONArray = dataobj.optJSONArray("guideList");
        			if (optJSONArray != null && optJSONArray.length() > 0) {
        				InputGuideBean msgDataEntity = new InputGuideBean(mKeyword, new ArrayList<String>());
        				for (int i = 0; i < optJSONArray.length(); i++) {
        					JSONObject jsonObject = optJSONArray.getJSONObject(i);
        					// An item without "question" adds an empty string, since optString
        					// defaults to "".
        					String question = jsonObject.optString("question");
        					msgDataEntity.getGuideList().add(question);
        				}
        				getBridge().onGuideResult(msgDataEntity);
        			}
        		}
        		
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
        

    }
}
