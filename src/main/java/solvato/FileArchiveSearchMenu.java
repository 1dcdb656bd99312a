/*
 * Popup menu of three mutually exclusive search modes for SearchPanel2, with localized labels
 * taken from the owner's resources. The filter and highlighter modes appear only when feature 10
 * is enabled.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

final class FileArchiveSearchMenu extends JPopupMenu {
	final SearchPanel2 owner;
	private JRadioButtonMenuItem searchItem;
	private JRadioButtonMenuItem filterItem;
	private JRadioButtonMenuItem highlighterItem;

	FileArchiveSearchMenu(SearchPanel2 owner) {
		super();
		this.owner = owner;
		/* create option */
		javax.swing.ButtonGroup group = new ButtonGroup();
		this.searchItem = new JRadioButtonMenuItem(
				this.owner.resources
						.getText("filearchive/search/jlabel[@id='search']/label")
						.trim());
		this.searchItem.addActionListener(new SearchTypeNoneAction(this, this.owner));
		// The action commands 0, 1 and 2 match the values handled in selectStoredType.
		this.searchItem.setActionCommand("0");
		this.filterItem = new JRadioButtonMenuItem(
				this.owner.resources
						.getText("filearchive/search/jlabel[@id='filter']/label")
						.trim());
		this.filterItem.setActionCommand("1");
		this.filterItem.addActionListener(new SearchTypeAllAction(this, this.owner));
		this.highlighterItem = new JRadioButtonMenuItem(
				this.owner.resources
						.getText("filearchive/search/jlabel[@id='highlighter']/label")
						.trim());
		this.highlighterItem.setActionCommand("2");
		this.highlighterItem.addActionListener(new SearchTypeCustomAction(this, this.owner));

		group.add(searchItem);
		group.add(filterItem);
		group.add(highlighterItem);
		this.add(searchItem);
		if (NativeAudioPlayer.isFeatureEnabled(10)) {
			this.add(this.filterItem);
			this.add(this.highlighterItem);
		}
	}

	/**
	 * Reapplies the saved mode by clicking its item, which selects it in the group and fires its
	 * action listener. A value of 1 picks filter, 2 picks highlighter, and any other value falls
	 * back to search. A stored 1 or 2 still clicks that item when feature 10 kept it out of the
	 * menu.
	 */
	public final void selectStoredType() {
		int searchtype = SystemPreferences.getInstance()
				.getFileArchiveSearchType();
		switch (searchtype) {
		case 1:
			this.filterItem.doClick();
			break;
		case 2:
			this.highlighterItem.doClick();
			break;
		default:
			this.searchItem.doClick();
			break;
		}
	}

}
