package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat's SDK: a request from WeChat.
 */
public abstract class BaseReq {
	public abstract int getType();
}
