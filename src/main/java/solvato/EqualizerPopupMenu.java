/*
 * Provides one shared popup menu for the equalizer panel, with entries to load or save a preset
 * and to reset the sliders. The first getInstance call creates the menu and fixes the panel it
 * acts on. It also registers the menu with the component factory under its i18n key, with the menu
 * as its own action listener. Each menu action is routed by the source component's name to the
 * panel, and then the menu hides.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class EqualizerPopupMenu extends MixerPopupMenu implements ActionListener
{
    /** singleton instance */
    private static EqualizerPopupMenu instance;

    /**
     * Panel given to the first getInstance call; later calls cannot replace it.
     */
    private EqualizerPanel handler;
    
    /**
     * get instance of singleton equalizer popup
     * @param handler content handler panel
     * @return singleton instance
     */
    public static synchronized EqualizerPopupMenu getInstance (EqualizerPanel handler)
    {
        // Synchronization makes creation happen once even with concurrent callers; the handler
        // argument of any later call is ignored, so every caller gets the menu bound to the first
        // panel.
        if (instance == null)
        {
            instance = new EqualizerPopupMenu (handler);
        }
        return instance;
    }

    /**
     * Constructor creates a new EqualizerPopupMenu.
     * 
     * @param handler     the equalizer panel the menu acts on
     */
    private EqualizerPopupMenu (EqualizerPanel handler)
    {
        this.handler = handler;
        
        // register popup with i18n manager
        this.registerPopup();
    }
    
    
    /**
     * register with i18n manager
     */
    private void registerPopup ()
    {
        // The menu is passed twice, as the popup to register and as the listener for its items,
        // which routes item clicks to actionPerformed.
        ComponentFactory.getInstance().registerPopupMenu("master/equalizer/popupmenu", this, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed (ActionEvent e)
    {
        // The source must be a Component with a non-null name; any name other than the three below
        // changes nothing but still hides the menu.
        Component source = (Component)e.getSource();
        String name = source.getName();
        if (name.equals("load_preset"))
        {
            this.handler.loadPreset();
        }
        else if (name.equals("save_preset"))
        {
            this.handler.savePreset();
        }
        else if (name.equals("reset_equalizer"))
        {
            this.handler.resetSliders();
        }
        // Runs after every action, so the menu closes whichever item was chosen.
        this.setVisible(false);
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    protected final void firePopupMenuCanceled()
    {
        // Only delegates to the superclass.
        super.firePopupMenuCanceled();
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected final void firePopupMenuWillBecomeInvisible()
    {
        super.firePopupMenuWillBecomeInvisible();
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected final void firePopupMenuWillBecomeVisible()
    {
        super.firePopupMenuWillBecomeVisible();
    }

    /**
     * Notify settings changed
     * @param name  the setting name
     * @param value the setting itself
     */
    private void notifySettingChanged (String name, boolean value)
    {
        // Forwards the change to the component factory with this menu as the source.
        ComponentFactory.getInstance().fireSettingChanged(this, name, value);
    }

}
