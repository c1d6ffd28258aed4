/*
 * Keeps only digits and the first decimal separator of the default locale; with '.', "1.2.3"
 * becomes "1.23".
 */
package com.nornedor.lib.inpututils;

import android.text.Editable;

import java.text.DecimalFormatSymbols;

class PositiveDecimalTextWatcher extends BaseTextWatcher {
	@Override
	public void afterTextChanged(Editable et) {
		String result = et.toString();
		
		char sep = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		result = InputUtils.cleanInput_PositiveDecimal(result,sep);

		if (!result.equals(et.toString())) {
			et.clear();
			et.append(result);
		}
	}
}
