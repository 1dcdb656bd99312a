/*
 * Toggles beat sync. Its selection starts from the stored sync preference, and each change on the
 * mixer instance writes the preference and asks the sync controller to refresh, which runs its
 * timer only while sync is on and auto-mix is not selected.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/** Button zum Ein-/Ausschalten des Beat-Sync */
public final class SyncButton extends ControlItemBase implements ToggleControl {
    
    private boolean fromWidget ;
    private static DefaultButtonModel MODEL = new JToggleButton.ToggleButtonModel() ;

    public SyncButton (boolean fromWidget) {
        super("mixer,b_sync", "sync");

        this.fromWidget = fromWidget ;
        setMultiClickThreshhold(400L);
        setModel(MODEL);

        if (fromWidget) {
            skinItNew("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='sync']");
        } else {
            skinItNew("mixer/switchable_panel/fadingpanel/togglebutton[@id='sync']");
        }
        // Selection is set after the shared model is installed, so the stored preference shows on
        // every instance.
        setSelected (SystemPreferences.getInstance().mixer_isSyncMode());
    }
    
    @Override
    public final String getRegistryKey() {
        return "button.sync";
    }

    /**(De)aktiviert die Synchronisation*/
    @Override
    public final void itemStateChanged(final ItemEvent e){
        if (fromWidget) return ;
        // The preference is written before the refresh because refreshSync reads it back to decide
        // whether the timer runs.
        SystemPreferences.getInstance().mixer_setSyncMode(ItemEvent.SELECTED == e.getStateChange());
        SyncController.getInstance().refreshSync();
    }
}
