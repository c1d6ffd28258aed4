/*
 * Robolectric check that the shared static watchers in InputUtils rewrite an EditText's text as it
 * is set, keeping a positive decimal or only digits.
 */
package com.nornedor.lib.inpututils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextWatcherTest {

	@Test
	public void sharedWatchersCleanTypedText() {
		// The expected 1.23 assumes '.' as the separator, so the default locale is pinned to US
		// first.
		Locale.setDefault(Locale.US);
		EditText decimal = new EditText(RuntimeEnvironment.getApplication());
		decimal.addTextChangedListener(InputUtils.positiveDecimalTextWatcherInstance);
		decimal.setText("1.2.3a");
		// Letters are dropped and only the first '.' is kept, so 1.2.3a becomes 1.23.
		assertEquals("1.23", decimal.getText().toString());

		EditText integer = new EditText(RuntimeEnvironment.getApplication());
		integer.addTextChangedListener(InputUtils.positiveTextWatcherInstance);
		integer.setText("a1b2");
		assertEquals("12", integer.getText().toString());
	}
}
