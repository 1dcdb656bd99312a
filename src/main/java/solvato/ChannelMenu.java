/*
 * Builds a menu titled with an ExpandablePanel's name, with two items. "Choose" goes through
 * ChooseItemListener to selectChannel, which makes the panel the owner button's widget and selects
 * the button. "Settings" goes through SettingsItemListener to showPopup.
 */
package solvato;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class ChannelMenu extends JMenu implements PopupTarget {

	private WidgetChooserButton parent;
	private ExpandablePanel channel;

	private ChannelMenu(WidgetChooserButton owner, ExpandablePanel channel) {
		super();
		this.parent = owner;
		this.channel = channel;
		this.setText(channel.getName());
		JMenuItem item;
		item = new JMenuItem("Choose");
		item.addActionListener(new ChooseItemListener(this));
		add(item);
		item = new JMenuItem("Settings");
		item.addActionListener(new SettingsItemListener(this));
		add(item);
	}

	@Override
	public final void showPopup() {
		// Opens the panel at its own current screen location, so the panel must be showing when
		// this runs.
		channel.showAt(channel.getLocationOnScreen());
	}

	public final void selectChannel() {
		parent.setWidget(channel);
		parent.setSelected(true);
	}
}
