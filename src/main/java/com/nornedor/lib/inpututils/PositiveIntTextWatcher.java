/*
 * Strips every non-digit; rewriting only on change lets the re-triggered callback stop.
 */
package com.nornedor.lib.inpututils;

import android.text.Editable;

class PositiveIntTextWatcher extends BaseTextWatcher {

	public void afterTextChanged(Editable et) {
		String result = et.toString();
		
		result = InputUtils.cleanInput_PositiveInt(result);

		if (!result.equals(et.toString())) {
			et.clear();
			et.append(result);
		}
	}
}
