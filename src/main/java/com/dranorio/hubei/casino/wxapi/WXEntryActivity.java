/*
 * Receives WeChat callbacks. Each incoming intent is passed to the SDK, which then calls onReq or
 * onResp. This happens both at launch and when the activity is reused. onResp turns each result
 * into calls on the running AppActivity: it hides the wait display, starts the code exchange after
 * a login, or reports a share result. It then closes this activity.
 */
package com.dranorio.hubei.casino.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dranorio.hubei.casino.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final int TIMELINE_SUPPORTED_VERSION = 553779201;
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launch
		// intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
		switch (req.getType()) {
		
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Every branch checks this for null before using it.
		AppActivity app = (AppActivity) AppActivity.getJavaActivity();
		switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            	if(app != null){
            		app.showWait(false, "");
            	}
            	
                break;
            // Because default sits above the cancel case, every unlisted error code gets the same
            // handling as a cancel.
            default:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if(app != null){
                	app.showWait(false, "");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
            	if(app != null){
	                switch (resp.getType()) {
	                    // 登录授权返回
	                    case 1:
	                    	//拿到了微信返回的code,立马再去请求access_token
	                        String code = ((SendAuth.Resp) resp).code;
	                        
	                        // Unlike the other branches, this path does not hide the wait display.
	                        app.runAuthorizationCodeTask(code);
	         
	                        break;
	                        
	                    // 分享返回
	                    case 2:
	                    	app.showWait(false, "");
	                        // The wait display is always hidden, but the share result is reported
	                        // only when the response passes its own argument check.
	                        if(resp.checkArgs())
	                        {
	                        	//分享成功回调
	                        	app.shareResult(resp.errCode);
	                        }
	                        
	                        break;
	                    default:
	                        break;
	                }
            	}
                break;
        }
		// Runs after every response, whatever its code, so this activity never stays open.
		finish();
	}
}
