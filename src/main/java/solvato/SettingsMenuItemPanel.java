/*
 * A menu row showing an ExpandablePanel's name, plus a "(Settings)" hyperlink when the panel is
 * collapsible. As a MenuElement it is highlighted through menuSelectionChanged and the mouse enter
 * and exit handlers, which change its background and foreground. The property change listeners
 * from the constructor then recolour the link and the name label. Clicking the row fires an
 * ActionEvent to the listeners added through addActionListener. Clicking the link opens the item's
 * panel under the owner button.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public final class SettingsMenuItemPanel extends JXPanel implements MouseListener, MenuElement, PopupTarget {

	Color selectionColor = UIManager .getColor("MenuItem.selectionBackground");
	private Color backgroundColor = UIManager.getColor("PopupMenu.background");
	Color normalColor = Color.gray;
	Color highlightColor = normalColor.brighter().brighter();
	private Color foregroundColor ;
	private JMenuItem menuItem;
	private ArrayList actionListeners;
	private String actionCommand;
	JXHyperlink settingsLink;
	AntialiasedLabel nameLabel;
	private WidgetChooserButton owner;
	private ExpandablePanel item;

	public SettingsMenuItemPanel(WidgetChooserButton owner, ExpandablePanel item) {
		String name = item.getName();
		if (name == null || name.length() <= 0) {
			name = item.getTitle();
		}
		this.owner = owner;
		new JMenuItem(name);
		this.item = item;
		setBackground(backgroundColor);
		// With hidemode 2, a hidden link takes zero size and zero gaps, so only the label remains.
		// The column spec keeps at least 5 px between label and link and pushes the link to the
		// right edge.
		setLayout(new MigLayout("hidemode 2, insets 3 10 3 10", "[]5:push[]", "[]"));
		nameLabel = new AntialiasedLabel(name);
		nameLabel.setOpaque(false);
		settingsLink = new JXHyperlink();
		settingsLink.setFont(settingsLink.getFont().deriveFont(11f));
		settingsLink.setUnclickedColor(Color.gray);
		settingsLink.setClickedColor(Color.gray);
		settingsLink.addActionListener(new SettingsLinkListener(this));
		settingsLink.setOpaque(false);
		settingsLink.setText("(Settings)");
		// The link reports its mouse events to this panel too. Entering the link re-applies the
		// row highlight, and clicking the link also fires the row's action listeners.
		settingsLink.addMouseListener(this);

		add(nameLabel, "cell 0 0");
		add(settingsLink, "cell 1 0");
		if (!item.isCollapsible()) settingsLink.setVisible(false);

		addPropertyChangeListener("background", new BackgroundChangeListener(this));
		addPropertyChangeListener("foreground", new ForegroundChangeListener(this));
		addMouseListener(this);
	}

	@Override
	public final void showPopup() {
		// Places the panel one pixel below the owner button's bottom edge, in screen coordinates.
		// Example: owner at screen y 200 with height 24 gives y 225.
		Point p = owner.getLocationOnScreen();
		p.y += owner.getHeight() + 1;
		item.showAt(p);
	}

	private void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	@Override
	public final void processMouseEvent(MouseEvent e, MenuElement[] path,
			MenuSelectionManager manager) {
	}

	@Override
	public final void processKeyEvent(KeyEvent e, MenuElement[] path,
			MenuSelectionManager manager) {
	}

	@Override
	public final void menuSelectionChanged(boolean isIncluded) {
		if (isIncluded) {
			// setBackground triggers BackgroundChangeListener, which sets the link to
			// highlightColor. The two lines after it then override that with white, so this order
			// matters.
			setBackground(selectionColor);
			settingsLink.setUnclickedColor(Color.white);
			settingsLink.setClickedColor(Color.white);
		}
		else {
			setBackground(backgroundColor);
			settingsLink.setUnclickedColor(Color.gray);
			settingsLink.setClickedColor(Color.gray);
		}
	}

	@Override
	public final MenuElement[] getSubElements() {
		return new MenuElement[0];
	}

	@Override
	public final Component getComponent() {
		return this;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// The event's source is the item, not this panel. Its id is the current time in
		// milliseconds cast to int, and its command is whatever actionCommand holds.
		fireActionPerformed(new ActionEvent(item, (int) System.currentTimeMillis(), actionCommand));
	}

	@Override
	public final void mousePressed(MouseEvent e) {
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		setBackground(UIManager.getColor("MenuItem.selectionBackground"));
		setForeground(UIManager.getColor("MenuItem.selectionForeground"));
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		setBackground(UIManager.getColor("MenuItem.background"));
		setForeground(UIManager.getColor("MenuItem.foreground"));
	}

	@Override
	public final void addActionListener(ActionListener l) {
		// The list is created on the first add. Duplicates are kept, so a listener added twice is
		// notified twice.
		if (actionListeners == null) {
			actionListeners = new ArrayList();
		}
		actionListeners.add(l);
	}

	private void fireActionPerformed(ActionEvent e) {
		if (actionListeners == null) {
			return;
		}
		for (Iterator iterator = actionListeners.iterator(); iterator.hasNext();) {
			ActionListener l = (ActionListener) iterator.next();
			l.actionPerformed(e);
		}
	}

	private ArrayList getActionListeners() {
		return actionListeners;
	}

	private void removeActionListener(ActionListener l) {
		if (actionListeners != null) {
			actionListeners.remove(l);
		}
	}
}
