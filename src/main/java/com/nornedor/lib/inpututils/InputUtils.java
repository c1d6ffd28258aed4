package com.nornedor.lib.inpututils;

import com.nornedor.lib.CommonUtils;
import com.nornedor.lib.StringUtils;

public class InputUtils {

	private static void d(String comment) {
		CommonUtils.d("[InputUtils] " + comment); //$NON-NLS-1$
	}

	private static void d(String comment, Exception exception) {
		d(comment + " by " + exception.toString()); //$NON-NLS-1$
	}

	/**
	 * Nettoie une chaine (toute autre charactère que ceux acceptés sont retirés)
	 * 
	 * @param input la chaine à nettoyer
	 * @param allowedCharClass les caractères autorisés
	 * 	un string, inclus dans [], et contiguans
	 *  ex1 : "[0-9]", "[abc]"
	 *  ex2 : "[0-9a-zA-Z]", "[abcXYZ0-9]" (i.e., contigüe, les - ne sont PAS autorisés.
	 *  ex3 DatePicker : "[0-9/]"
	 *  ex3 positive double : "[0-9,]" (où la virgule est le séparateur décimal dépendant de la locale)
	 * @return 
	 */
	static public String cleanInput(String input, String allowedCharClass) {

		// Empty input returns "" before allowedCharClass is validated, so a bad class throws only
		// for non-empty input.
		if (StringUtils.isEmpty(input))
			return "";
		if (StringUtils.isBlank(allowedCharClass))
			return "";

		int index = allowedCharClass.indexOf('[');
		// The class is negated, e.g. "[0-9]" becomes "[^0-9]", which removes every other
		// character.
		if (index == 0 && allowedCharClass.length() >= 3) {// We suppose that @allowedCharClass is &^ct (^=allowed, ct=class)
			String reg = "[^" + allowedCharClass.substring(1);
			input = input.replaceAll(reg, "");
		} else
			throw new IllegalArgumentException("cleanInput/allowedCharClass does not contain '[', or length < 3 ");

		return input;
	}

	/**
	 * Ne garde que les chiffres et le premier séparateur décimal ; si
	 * maxDecimal >= 0, limite le nombre de décimales.
	 * 
	 * @param input
	 * @return
	 */
	static public String cleanInput_PositiveDecimal(String input, char decimalSep, int maxDecimal) {
		// ASSERT. locale decimal separator is the first [,], [.]
		if (input == null)
			return input;
		if (input.length() == 0)
			return input;

		String regEx = "[" + decimalSep + "]";// '.', etc.. or .,
		// We suppose 'x' does not occurs. we use it to replace the first occurence of regEx

		input = input.replaceAll("x", "");
		input = input.replaceFirst(regEx, "x");
		input = input.replaceAll(regEx, "");
		// 'x' must be in the allowed class or the marker would be stripped.
		input = InputUtils.cleanInput(input, "[x0-9]");

		if (maxDecimal >= 0) {
			int positionDecimalSep = input.indexOf("x");

			if (positionDecimalSep > 0) {
				// With maxDecimal 2, "12x345" gives limit 5, so it becomes "12x34". With
				// maxDecimal 0, the limit is the marker position, so the separator itself is cut.
				// A leading separator (position 0) is never truncated.
				int limit = positionDecimalSep + (maxDecimal > 0 ? 1 + maxDecimal : 0);

				if (input.length() > limit)
					input = input.substring(0, limit);
			}
		}

		input = input.replaceAll("x", "" + decimalSep);

		return input;
	}

	static public String cleanInput_PositiveDecimal(String input, char decimalSep) {
		// -1 means no limit on decimals.
		return InputUtils.cleanInput_PositiveDecimal(input, decimalSep, -1);
	}

	static public String cleanInput_PositiveInt(String input) {
		return cleanInput(input, "[0-9]");
	}

	/**
	 * Ajout le préfixe '+' si #phoneNUmber commence par '+'
	 * 
	 * @param phoneNUmber
	 * @return
	 */
	static public String cleanInput_PhoneNumber(String phoneNUmber) {
		if (StringUtils.isBlank(phoneNUmber))
			return "";

		String ret = "";

		int index = phoneNUmber.indexOf('+');
		// '+' counts only at the start; any other '+' is removed by the digit cleaning.
		if (index == 0) // condition: == 0 and not >= 0
			ret = "+";

		ret += cleanInput(phoneNUmber, "[0-9]");

		return ret;
	}

	final static public PositiveDecimalTextWatcher positiveDecimalTextWatcherInstance = new PositiveDecimalTextWatcher();

	final static public PositiveIntTextWatcher positiveTextWatcherInstance = new PositiveIntTextWatcher();

}
