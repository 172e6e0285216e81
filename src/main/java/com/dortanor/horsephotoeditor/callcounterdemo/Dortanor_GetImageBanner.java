package com.dortanor.horsephotoeditor.callcounterdemo;

import android.content.Context;

import com.dortanor.horsephotoeditor.addicon.Dortanor_Request_clickcounter;

/**
 * Reports this app's start to the promo server's counter.
 */
public class Dortanor_GetImageBanner extends Dortanor_Request_clickcounter {

	public Dortanor_GetImageBanner(Context context) {
		// This app's package is sent as both the clicked entry and the package.
		super(context.getPackageName(), context.getPackageName(), "start");
	}
}
