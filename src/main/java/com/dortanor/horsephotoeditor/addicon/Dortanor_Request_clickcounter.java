package com.dortanor.horsephotoeditor.addicon;

import android.os.AsyncTask;

/**
 * Reports to the promo server's counter that a promoted package was clicked (or, with type
 * "start", that this app was started).
 */
public class Dortanor_Request_clickcounter extends AsyncTask<Void, Void, String[]> {

	String clicked, packagename, type;

	public Dortanor_Request_clickcounter(String clicked, String packagename, String type) {
		this.clicked = clicked;
		this.packagename = packagename;
		this.type = type;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		// Each value is URL-encoded so an & or = in it cannot split the query; the result is null
		// when the server can't be reached.
		return Dortanor_URLsearchBanner.fetch("count?clicked=" + Dortanor_URLsearchBanner.encode(clicked)
				+ "&package=" + Dortanor_URLsearchBanner.encode(packagename) + "&type="
				+ Dortanor_URLsearchBanner.encode(type));
	}
}
