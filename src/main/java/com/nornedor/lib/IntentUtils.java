package com.nornedor.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class IntentUtils {

	private IntentUtils() {}

	/**
	 * Open an URL using web navigator.
	 *
	 * @param ctx The context to get resources
	 * @param url The URL to open
	 * @return True if action successfull
	 */
	public static boolean openExternalURL(Context ctx, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		try {//the url is assumed to be valid
			i.setData(Uri.parse(url));
			ctx.startActivity(i);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Do call for the phone number.
	 *
	 * @param ctx The context to get resources
	 * @param phoneNumber The phone number to call
	 * @return True if action successfull
	 */
	public static boolean doPhoneCall(Context ctx, String phoneNumber) {
		if (CommonUtils.isStringBlank(phoneNumber)) {
			return false;
		}

		try {//the phone number is assumed to be valid
			// ACTION_DIAL only fills in the dialer and does not place the call, so no call
			// permission is needed.
			Intent i = new Intent(Intent.ACTION_DIAL);
			i.setData(Uri.parse("tel:" + phoneNumber));
			ctx.startActivity(i);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Uses "email" as the chooser title and sends no subject or body.
	 */
	public static boolean sendEmail(Context ctx, String emailTo) {
		return sendEmail(ctx, emailTo, "email", null, null);
	}

	/**
	 * Send an email to the address.
	 *
	 * @param ctx          The context to get resources
	 * @param emailTo      The recipient address
	 * @param chooserTitle The chooser title
	 * @param subject      Subject
	 * @param body         Message body

	 * @return True if action successfull
	 */
	public static boolean sendEmail(Context ctx, String emailTo, String chooserTitle, String subject, String body) {
		if (CommonUtils.isStringBlank(emailTo)) {
			return false;
		}
		// A null title becomes an empty string before the chooser is built.
		if (CommonUtils.isStringEmpty(chooserTitle)) {
			chooserTitle = "";
		}
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		// message/rfc822 narrows the chooser to apps that handle email messages.
		i.setType("message/rfc822");
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailTo});
		// An empty or null subject or body is left out of the intent.
		if (!CommonUtils.isStringEmpty(subject)) {
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		}
		if (!CommonUtils.isStringEmpty(body)) {
			i.putExtra(android.content.Intent.EXTRA_TEXT, body);
		}
		try {
			ctx.startActivity(Intent.createChooser(i, chooserTitle));
			return true;  
		} catch (ActivityNotFoundException ex) {  
		    return false;
		}
	}

	public static boolean launchApp(Context context, String appPackage) {
		return launchApp(context, appPackage, null);
	}

	/**
	 * Launch an other application based on its package name
	 * If not installed, the app market will be launched at the web page of the app
	 *
	 * @param context    - The context
	 * @param appPackage - The package name for the application we want to run
	 * @param extras     - Optional bundel with extras to pass into the started activity
	 *
	 * @return boolean - true if the app was launched or the app market was opened
	 */
	public static boolean launchApp(Context context, String appPackage, Bundle extras) {
		// Three outcomes: start the installed app (false if it has no launcher activity), else open
		// its store page when a store app is present, else return false. Only the first path
		// passes extras.
		boolean launchSuccessfull = true;
		if (isInstalled(context, appPackage)) {
			final Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
			if (intent == null) {
				return false;
			}
			if (extras != null) {
				intent.putExtras(extras);
			}
			context.startActivity(intent);
		} else if(isInstalled(context, GOOGLE_PLAY_STORE_PACKAGE_NAME_OLD) || isInstalled(context, GOOGLE_PLAY_STORE_PACKAGE_NAME_NEW)){
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
			context.startActivity(intent);
		} else {
			launchSuccessfull = false;
		}
		return launchSuccessfull;
	}

	public static boolean isInstalled(Context context, String appPackage) {
		boolean installed;
		try {
			context.getPackageManager().getApplicationInfo(appPackage, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Either package being installed counts as a store app being present.
	 */
	private static final String GOOGLE_PLAY_STORE_PACKAGE_NAME_OLD = "com.google.market";
	private static final String GOOGLE_PLAY_STORE_PACKAGE_NAME_NEW = "com.android.vending";

}
