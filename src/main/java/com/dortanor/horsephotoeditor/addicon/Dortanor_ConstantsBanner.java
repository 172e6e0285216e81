package com.dortanor.horsephotoeditor.addicon;

/**
 * Promo server settings and the lists fetched from it.
 */
public class Dortanor_ConstantsBanner {

	/** The promo server; on this machine, the stand-in in stubs/. */
	public static String SERVER_URL = "http://127.0.0.1:8321/";

	/**
	 * Sent with every list query; set it before one runs.
	 */
	public static String PACKAGE_NAME;
	public static String[] apppackagtenamelistbenner;
	public static String[] appnamelistbanner;
}
