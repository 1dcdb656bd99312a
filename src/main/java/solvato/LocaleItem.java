/*
 * Wraps a Locale so that it shows as its language name and compares by language code alone.
 */
package solvato;

import java.util.Locale;

public final class LocaleItem {

	public Locale locale;

	public LocaleItem(Locale pLocale) {
		locale = pLocale;
	}

	@Override
	public final String toString() {
		// Names the language in that language itself, so a German locale shows as "Deutsch".
		return locale.getDisplayLanguage(locale);
	}

	public final Locale getLocale() {
		return locale;
	}

	private void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public final boolean equals(Object obj) {
		// Only the language code counts, so items for en_US and en_GB are equal, and an item can
		// also equal a bare Locale.
		if (obj instanceof Locale) {
			return this.locale.getLanguage()
					.equals(((Locale) obj).getLanguage());
		} else {
			if (obj instanceof LocaleItem) {
				return this.locale.getLanguage().equals(
						((LocaleItem) obj).locale.getLanguage());
			} else {
				return super.equals(obj);
			}
		}
	}
}
