/*
 * One menu is shared, and getInstance and showAt both repoint sampler, so each click acts on
 * whichever sampler set it last. actionPerformed finds the chosen item by its name and turns it
 * into one SamplerWidget call.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The menu of the sampler's menu button: slot settings, sample banks (load, save, browse, the
 * default bank) and the play-over volume. One menu serves the sampler it was last shown for.
 */
final class SamplePlayerPopupMenu extends JPopupMenu implements ActionListener {

    /**
     * The %s takes an item id and gives the text key of that item.
     */
    private static final String I18N_BASE = "middleconsole/sampleplayer/popupmenu/jmenuitem[@id='%s']";

    private static final String EDIT_SLOTS = "edit_slots";
    private static final String LOAD_BANK = "load_bank";
    private static final String SAVE_BANK = "save_bank";
    private static final String BROWSE_BANKS = "browse_banks";
    private static final String DEFAULT_BANK = "default_bank";
    private static final String PLAYOVER_VOLUME = "playover_volume";

    private static SamplePlayerPopupMenu instance;

    private SamplerWidget sampler;

    private SamplePlayerPopupMenu() {
        I18nManager2 i18n = I18nManager2.getInstance();
        // A null entry marks a separator, and the order here is the order of the items in the
        // menu.
        String[] ids = {EDIT_SLOTS, null, LOAD_BANK, SAVE_BANK, BROWSE_BANKS, DEFAULT_BANK, null, PLAYOVER_VOLUME};
        for (String id : ids) {
            if (id == null) {
                addSeparator();
                continue;
            }
            JMenuItem item = new JMenuItem(i18n.getText(String.format(I18N_BASE, id)));
            // Setting the id as the component name is how actionPerformed tells the items apart.
            item.setName(id);
            item.addActionListener(this);
            add(item);
        }
    }

    /** The menu, now serving the given sampler. */
    static synchronized SamplePlayerPopupMenu getInstance(SamplerWidget sampler) {
        if (instance == null) {
            instance = new SamplePlayerPopupMenu();
        }
        instance.sampler = sampler;
        return instance;
    }

    /** Shows the menu at x, y of the invoker's parent (the invoker's own position there). */
    final void showAt(Component invoker, int x, int y, SamplerWidget owner) {
        this.sampler = owner;
        // A parent-less invoker is used itself as the coordinate origin.
        Component parent = invoker.getParent() != null ? invoker.getParent() : invoker;
        // The menu appears just below the invoker, because y is moved down by the invoker's
        // height.
        show(parent, x, y + invoker.getHeight());
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Until a sampler is set, the items do nothing.
        if (sampler == null) {
            return;
        }
        // Only this menu's items register this listener, so the source is one of them and carries
        // an id.
        String id = ((Component) e.getSource()).getName();
        if (EDIT_SLOTS.equals(id)) {
            sampler.showEditMenu();
        } else if (LOAD_BANK.equals(id)) {
            sampler.openBankChooser();
        } else if (SAVE_BANK.equals(id)) {
            sampler.saveBankFile();
        } else if (BROWSE_BANKS.equals(id)) {
            sampler.openSampleBankBrowser();
        } else if (DEFAULT_BANK.equals(id)) {
            sampler.loadDefaultBank();
        } else if (PLAYOVER_VOLUME.equals(id)) {
            Point screen = sampler.getLocationOnScreen();
            // A new volume panel is made on every click, placed at the sampler's screen position.
            new SamplePlayerVolumePanel(sampler).showAt(screen, true);
        }
    }
}
