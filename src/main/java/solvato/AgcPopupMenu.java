package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 *  Popup menu offering the AGC presets, load, save and the advanced settings panel.
 */
public final class AgcPopupMenu extends JPopupMenu implements ActionListener {

//-------------------------------------------------------------------------------------------------
// Private data
//-------------------------------------------------------------------------------------------------
    private AGCPanel host;


//-------------------------------------------------------------------------------------------------
// Constants
//-------------------------------------------------------------------------------------------------
    private static String resetName = "reset";
    /**
     * Item names drive actionPerformed. Preset items are named "reset.<index>", so "reset.2"
     * selects PRESETS[2].
     */
    private static String saveName = "save";
    private static String loadName = "load";
    private static String advancedName = "advanced";


//-------------------------------------------------------------------------------------------------
// Construction
//-------------------------------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     * @param host The owning (host) AGCPanel.
     */
	public AgcPopupMenu(AGCPanel host) {
        this.host = host;

		buildMenu();
	}


//-------------------------------------------------------------------------------------------------
// ActionListener Interface
//-------------------------------------------------------------------------------------------------
    /**
     *  Applies a preset, loads or saves settings, or opens the advanced panel,
     * depending on the name of the selected item.
     *
     * @param  event the ActionEvent of the selected menu item.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        Component component = (Component) event.getSource();
        String name = component.getName();
        if (name.startsWith(resetName)) {
            try {
                // A missing dot, a non-numeric suffix or an index outside PRESETS throws a
                // RuntimeException, which is handled by falling back to DEFAULT.
                int index = Integer.parseInt(name.substring(name.indexOf('.') + 1));
                host.setSettings(AGCSetting.PRESETS[index]);
            }
            catch (RuntimeException re) {
                host.setSettings(AGCSetting.DEFAULT);
            }
        }
        else if (name.equals(loadName)) {
            host.loadFromFile();
        }
        else if (name.equals(saveName)) {
            host.saveToFile();
        }
        else if (name.equals(advancedName)) {
            AgcPanel.getInstance(host).show();
        }
        // The menu hides after any item, including unrecognized names.
        setVisible(false);
    }

    /**
     *  Constructs the menu.
     */
    private void buildMenu() {
        I18nManager2 factory = ComponentFactory.getInstance();
        // Items from the resource path are added first; the presets are then inserted ahead of
        // them.
        factory.buildPopupMenu("master/agc/popupmenu", this, this);

        // add preset items
        for (int i = 0; i < AGCSetting.PRESETS.length; i++) {
            AGCSetting setting = AGCSetting.PRESETS[i];
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(setting.toString());
            item.addActionListener(this);
            item.setName(resetName + '.' + i);
            // Inserting at index i keeps the presets in PRESETS order at the top.
            add(item, i);
        }
    }

    /**
     *  Select the menu item that matches the audio state.
     *
     * @param  invoker the component that would eventually receive events from any menu item created
     * @param  x position of the popup menu -- in terms of the invoker's coordinate space
     * @param  y position of the popup menu -- in terms of the invoker's coordinate space
     */
    @Override
    public final void show( Component invoker, int x, int y) {
     // re-synch the popup menu with the model
        AGCSetting settings = AgcPanel.getInstance(host).readSettings();
        int selected = -1;
        boolean matched = false;
        // Scans from the end. The advanced item, below the presets, is recorded as the fallback; the
        // highest-index matching preset overrides it, and every item is still cleared.
        for (int i = getSubElements().length - 1; i >= 0; i--) {
            if (getSubElements()[i] instanceof AbstractButton) {
                ((AbstractButton) getSubElements()[i]).setSelected(false);
                String name = ((AbstractButton) getSubElements()[i]).getName();
                if (selected < 0 && name.equals(advancedName)) {
                    selected = i;
                }
                else if (name.startsWith(resetName)) {
                    // Unlike actionPerformed, a malformed preset name throws here.
                    int index = Integer.parseInt(name.substring(name.indexOf('.') + 1));
                    if (!matched && settings.equals(AGCSetting.PRESETS[index])) {
                        selected = i;
                        matched = true;
                    }
                }
            }
        }
        // When no preset matches, the advanced item is the one shown checked.
        if (selected >= 0 && getSubElements()[selected] instanceof AbstractButton) {
            ((AbstractButton) getSubElements()[selected]).setSelected(true);
        }
        super.show( invoker, x, y);
    }
}
