package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat's SDK: a response from WeChat, with WeChat's error codes.
 */
public abstract class BaseResp {
	/**
	 * WeChat's SDK also names other codes here, such as ERR_SENT_FAILED (-3).
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public abstract int getType();

	/** A response holds nothing beyond its type and code that could be wrong. */
	public boolean checkArgs() {
		return true;
	}
}
