package com.dortanor.horsephotoeditor.addicon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Asks the promo server for the promoted apps of this app's package; each answer is one entry a
 * line.
 */
public class Dortanor_URLsearchBanner {

	public String[] get_app_packagename_listbanner_icon() {
		return fetch("packages?package=" + encode(Dortanor_ConstantsBanner.PACKAGE_NAME));
	}

	public String[] get_app_name_listbanner() {
		return fetch("names?package=" + encode(Dortanor_ConstantsBanner.PACKAGE_NAME));
	}

	static String encode(String value) {
		try {
			// UTF-8 is always supported, so the raw value comes back only if encoding itself
			// fails.
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/** Returns the lines of the server's answer, or null when it can't be reached. */
	static String[] fetch(String path) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(Dortanor_ConstantsBanner.SERVER_URL + path).openConnection();
			// Connecting and each read give up after five seconds, and any failure ends in null.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			ArrayList<String> lines = new ArrayList<String>();
			for (String line; (line = in.readLine()) != null;) {
				// Blank lines are dropped, so an empty answer gives an empty array, not null.
				if (line.length() > 0) {
					lines.add(line);
				}
			}
			in.close();
			return lines.toArray(new String[lines.size()]);
		} catch (Exception e) {
			return null;
		}
	}
}
