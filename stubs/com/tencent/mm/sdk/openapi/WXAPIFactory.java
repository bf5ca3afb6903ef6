package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for WeChat's SDK; WeChat itself is not on this host. The IWXAPI it makes tells WeChat
 * of the app with a broadcast, "com.tencent.mm.sdk.openapi.REGISTER_APP" carrying the app id as
 * "appId", and reads WeChat's responses out of an intent's extras: "wx_resp_type" (1 login,
 * 2 share), "wx_resp_errcode" and, for a login, "wx_resp_code".
 */
public class WXAPIFactory {
	private static final String ACTION_REGISTER_APP = "com.tencent.mm.sdk.openapi.REGISTER_APP";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * checkSignature is ignored here, whereas WeChat's SDK then checks WeChat's package signature.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				Intent intent = new Intent(ACTION_REGISTER_APP);
				intent.putExtra("appId", appId);
				context.sendBroadcast(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp;
				switch (intent.getIntExtra("wx_resp_type", 0)) {
				case 1:
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra("wx_resp_code");
					resp = auth;
					break;
				case 2:
					resp = new SendMessageToWX.Resp();
					break;
				default:
					// not a response from WeChat
					return false;
				}
				resp.errCode = intent.getIntExtra("wx_resp_errcode", BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
