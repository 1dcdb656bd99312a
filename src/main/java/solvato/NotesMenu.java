/*
 * A single popup menu for the notes panel whose items, built from the skin's menu description,
 * clear, load or save the note. Item clicks reach actionPerformed, which picks the panel call by
 * the name of the clicked component.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

/**
 * Context menu for notes.
 *
 */
public final class NotesMenu extends BasePopupMenu implements ActionListener {

    // Constants
    private Logger logger;
    private static String CLEAR_ACTION = "clear";
    private static String LOAD_ACTION = "load";
    private static String SAVE_ACTION = "save";
    private static NotesMenu instance;

    // Variables
    private WishListTable wishListTable;

    private NotesPanel notesPanel;

    private NotesMenu(NotesPanel notesPanel) {
        super();
        this.logger = Logger.getLogger(getClass().getName());        
        this.notesPanel = notesPanel;
        
        registerMenu();
    }
    
    /**
     * Registers all actions and builds the menu.
     */
    private void registerMenu() {        
        // This menu is passed twice after the path. actionPerformed expects the resulting item
        // events to come from named components.
        ComponentFactory.getInstance().buildMenu("widgets/widget[@id='notes']/menu", this, this);
    }

    /**
     * Performs the selected menu action.
     *
     * @param e Action event for the menu items
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String name;
        // The event source must be a Component with a non-null name. Names other than the three
        // constants do nothing.
        Component c = (Component)e.getSource();
        name = c.getName();
        if (name.equals(CLEAR_ACTION)) {
            notesPanel.clearText();
        }
        else if (name.equals(LOAD_ACTION)) {
            notesPanel.loadNote();
        }
        else if (name.equals(SAVE_ACTION)) {
            notesPanel.saveNote();
        }
    }

    @Override
    public void show(Component invoker, int x, int y) {
        super.show(invoker, x, y);
    }

    public static NotesMenu getInstance(NotesPanel notesPanel) {
        // The panel passed on the first call is kept. Later calls return the same menu and ignore
        // their argument.
        if (instance == null)
            instance = new NotesMenu(notesPanel);
        
        return instance;
    }
    

}
