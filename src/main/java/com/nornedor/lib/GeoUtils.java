/*
 * Location and navigation helpers: one returns the most recent fix known to the enabled providers,
 * and the other hands an address to a navigation app through a view intent and reports success as
 * a boolean.
 */
package com.nornedor.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class GeoUtils {

	private GeoUtils() {}
	
	private static void d(String msg) {
		CommonUtils.d("[GeoUtils] " + msg);
	}
	
	private static void d(String msg, Exception e) {
		d(msg + " by " + e.toString());
	}
	
	public static Location getLastKnowLocation(Context ctx) {
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

		List<String> providers = lm.getProviders(true);
		Location l = null;

		// Walks the enabled providers from last to first and stops at the first non-null fix; with
		// no providers or no fixes the result is null.
		for (int i=providers.size()-1; i>=0; i--) {
			l = lm.getLastKnownLocation(providers.get(i));
			if (l != null) break;
		}
		return l;
	}
	
	/**
	 * Open Google navigator to find an address.
	 * @param ctx A context to start activity
	 * @param address The address to find
	 * @return True if action successfull
	 */
	public static boolean openGoogleNavigator(Context ctx, String address){
		boolean success = false;
		try {
			// UTF-8 URL encoding keeps spaces and punctuation inside a single query value; every
			// failure below is passed to d, which writes only when debug logging is on, and yields
			// false.
			String urlEncode = URLEncoder.encode(address, "utf-8");
			String url = "google.navigation:q=" + urlEncode;
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ctx.startActivity(i);
			success = true;
		} catch (UnsupportedEncodingException e) {
			d("openGoogleNavigator (encoding) ", e);
		} catch (ActivityNotFoundException e) {
			d("openGoogleNavigator (no app) ", e);
		} catch (Exception e) {
			d("openGoogleNavigator (gen) ", e);
		}
		return success;
	}
}
