/*
 * Shows short toasts in two ways: the stacking variant makes a new Toast on each call, so messages
 * queue one after another, while the discard variant reuses one static Toast, so a new message
 * replaces the current text.
 */
package com.nornedor.lib;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {

	private DialogUtils() {}
	
	private static void d(String msg) {
		CommonUtils.d("[DialogUtils] " + msg);
	}

	private static void d(String msg, Exception e) {
		d(msg + " by " + e.toString());
	}
	
	
	public static void showToastWithMessage_stacking(Context ctx, String message) {
		Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Created with the Context of the first call and held statically from then on.
	 */
	private static Toast lastToast;
	public static void showToastWithMessage_discareOlderToast(Context ctx, String message) {
		if (lastToast == null) {
			lastToast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
		} else {
			lastToast.setText(message);
		}
		lastToast.show();
	}
}
