/*
 * Toggle button for the DJ play-order mode, with the mode stored inverted: selected means DJ mode
 * off. A user toggle runs itemStateChanged. It sets the on/off light, skips to the next track when
 * DJ mode turns on while AutoDj is active, and stores the mode in the preferences. readState and
 * setSelectedWithMode show the stored mode without writing it back. All instances share one static
 * toggle model, so they always show the same state, and any click also rebuilds the playlist
 * through the mouse listener.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public final class DjPartyModeButton extends SkinnedButton2 implements ItemListener {

    private static DefaultButtonModel sharedModel = new JToggleButton.ToggleButtonModel();
    private Skin2 settings;
    private boolean ignoreEvents;

    public DjPartyModeButton(boolean b) {
        // When the constructor sets this to true, the item listener never reacts;
        // setSelectedWithMode raises it only around a single setSelected call.
        this.ignoreEvents = b;
        this.settings = Skin2.getInstance();
        setModel(sharedModel);
        addItemListener(this);
        addMouseListener(new DjPartyModeMouseListener(this));
        updateUI();
    }

    /**
     * DJ mode check box state listener
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (!this.ignoreEvents) {

            setObservableButtonState((e.getStateChange() == ItemEvent.SELECTED)
                    ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
            boolean djMode = !isSelected();
            if (djMode) {
                if (AutoDj.getInstance().isActive()) {
                    DualSoundPlayer.getInstance().skipToNext();
                }
            }
            preferences.setPlayOrder_DJ_Mode(djMode);
        }
    }

    /**
     * Shows the stored mode: selects or clears the button and its on/off light. With quiet the
     * change neither writes the preference nor skips a track.
     */
    public final void setSelectedWithMode(boolean selected, boolean quiet) {
        boolean ignored = this.ignoreEvents;
        // setSelected fires itemStateChanged at once when the state changes, so raising the flag
        // just around it mutes the listener. The old value is restored rather than cleared, so a
        // constructor-set true survives. The light is then set directly because a muted listener
        // skips it.
        this.ignoreEvents = ignored || quiet;
        setSelected(selected);
        this.ignoreEvents = ignored;
        setObservableButtonState(selected ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
    }

    private void applyDjMode(boolean djMode) {

        if (djMode) {
            if (AutoDj.getInstance().isActive()) {
                DualSoundPlayer.getInstance().skipToNext();
            }
        }
        preferences.setPlayOrder_DJ_Mode(djMode);
    }

    @Override
    public final void readState() {
        setSelectedWithMode(!preferences.isPlayOrder_DJ_Mode(), true);
    }

    @Override
    public final void updateUI() {

        super.updateUI();
        // watch out for a null settings loading on the class instantiation
        if (this.settings != null) {
            loadSkinElement("dualsoundplayer/waitlist/togglebutton[@id='playorder']");
        }

    }

    @Override
    public final String getRegistryKey() {
        return "button.djparty_mode";
    }
}
