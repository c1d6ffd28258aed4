/*
 * Empty beforeTextChanged and onTextChanged let subclasses implement only afterTextChanged.
 */
package com.nornedor.lib.inpututils;

import android.text.TextWatcher;

abstract class BaseTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
