/*
 * Lists the choices offered by an upload prompt. Each pairs a fixed numeric id from 0 to 5 with a
 * localized label, looked up by message key when the enum class initializes. toString returns that
 * label, so components that render the constants show the localized text.
 */
package com.solvato.main;

import solvato.I18nManager2;

public enum ListsEnum {

	/**
	 * Each label is fetched once at class load and kept in a final String field, so a later
	 * language change in I18nManager2 does not reach these constants.
	 */
	LIST_NONE(0, I18nManager2.getInstance().getText(
			"filearchive/dialogs/dialog[@id='ipod_upload']"
					+ "/message[@id='reject_upload']")),

	LIST_ONLY_TO_IPOD_GROUP(1, I18nManager2.getInstance().getText(
			"filearchive/dialogs/dialog[@id='ipod_upload']"
					+ "/message[@id='add_only_to_fa_group']")),

	LIST_PLAYLIST1(2, I18nManager2.getInstance().getText(
			"filearchive/dialogs/dialog[@id='ipod_upload']"
					+ "/message[@id='add_playlist1']")),

	LIST_PLAYLIST2(3, I18nManager2.getInstance().getText(
			"filearchive/dialogs/dialog[@id='ipod_upload']"
					+ "/message[@id='add_playlist2']")),

	LIST_WAITLIST(4, I18nManager2.getInstance().getText(
			"filearchive/dialogs/dialog[@id='ipod_upload']"
					+ "/message[@id='add_waitlist']")),

	LIST_WISHLIST(5, I18nManager2.getInstance().getText(
			"filearchive/dialogs/dialog[@id='ipod_upload']"
					+ "/message[@id='add_wishlist']"));

	private int id;
	private String name;

	private ListsEnum(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public final String toString() {
		return name;
	}
}
