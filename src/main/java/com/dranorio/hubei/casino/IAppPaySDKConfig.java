/*
 * Holds the constant settings for an in-app payment SDK: a ware ID for the charge point, the app's
 * ID and name, the app's private key and the platform's public key.
 */
package com.dranorio.hubei.casino;

/**
 * All fields are static final constants, so Java copies their values into the code that reads them
 * when it is compiled.
 */
public class IAppPaySDKConfig {
	/** 商品计费ID，用于标识本计费点
	 * 请根据实际应用所填写 */
	public static final int WARES_ID_1 = 1;

	/** 应用ID，是应用的唯一标识，接入时请务必确保填写正确 */
	public static final String APP_ID = "YOUR_PAY_APP_ID";
	/** 应用的名称，接入时请务必确保填写正确 */
	public static final String APP_NAME = "仙桃晃晃";

	/** 应用私钥，由开发商自己生成并保存，请勿将私钥直接放在代码中 */
	public static final String APPV_KEY = "YOUR_APP_PRIVATE_KEY";

	/** 平台公钥 */
	public static final String PLATP_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCl193BuNDxXa42RXO4aYYI7vC4PavBE+zptamHLUpXGnkkVG0fmLyVj/mnSGpM9lKUlKNN9DlMxt23EKvY/5+r/+FkeuW6FTFkqm6nENQJEAkY5uy6FzqNfSOISaOoqdUKfer5wDv4AJSAWhEHep4Q/EGdPxXtvQlixFYRa+68IQIDAQAB";//公钥

}
