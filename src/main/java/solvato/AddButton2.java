/*
 * A skinned button that, on each click, builds a fresh AddPopupMenu, sets its item states from the
 * current tree selection and shows it just above the button. The proOnly flag, set once from the
 * audio engine mode, is read by that menu to disable and label some items.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class AddButton2 extends SkinnableButton implements ActionListener {

    private JComponent owner;
    static String PRO_ONLY_MESSAGE = ConfigLookup.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
    boolean proOnly;

    public AddButton2(JComponent owner) {
        super();
        this.proOnly = (AudioEngine.isHome() || AudioEngine.isHomeDemo());
        this.owner = owner;
        this.updateUI();
        this.addActionListener(this);
    }

	public final String getSkinKey() {
        return "button.filearchive.tree.add";       //$NON-NLS-1$
    }

    @Override
	public final void updateUI() {
        if(skinManager != null)
            skinItNew("general/jbutton[@id='add']");    //$NON-NLS-1$
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AddPopupMenu popup = new AddPopupMenu(this);
        popup.updateForSelection();
        Point location = getLocationOnScreen();
        SwingUtilities.convertPointFromScreen(location, owner);
        // Subtracting the popup's preferred height puts its bottom edge at the button's top edge,
        // in the owner's coordinates.
        popup.show(owner, (int) location.getX(), (int) location.getY() - popup.getPreferredSize().height);
    }

}
