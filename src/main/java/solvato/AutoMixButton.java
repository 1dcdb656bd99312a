/*
 * Toggles automatic mixing between the two decks. Switching on picks a starting deck from which
 * decks are active, the waitlist setting and the crossfader position, starts that deck, and then
 * either fades the crossfader toward it or clears the just-start flag, before setting the auto-DJ
 * state to 2. Switching off stops the auto-DJ. The constructor skins the button for either the
 * fading widget or the mixer panel, and only the mixer instance registers itself and reacts to
 * item events.
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/** Button zum Ein-/Ausschalten des Autodj-Modus */
public final class AutoMixButton extends ControlItemBase {
    
    private AutoDj autoDj;
    private boolean fromWidget ;
    /**
     * One static toggle model is shared by every instance, so the widget and mixer buttons always
     * show the same selection state.
     */
    private static DefaultButtonModel MODEL = new JToggleButton.ToggleButtonModel() ;
    private double lastValue;

    /* Klasse hinter dem Button - soll automatisch zwischen den Playern mischen */
    public AutoMixButton (boolean fromWidget) {
        super("mixer,b_automix", "autoMix");

        this.fromWidget = fromWidget ;
        // Clicks within 400 ms of the previous one are ignored, which keeps a double click from
        // switching auto-mix on and straight off again.
        setMultiClickThreshhold(400L);
        setModel(MODEL);
        autoDj = AutoDj.getInstance();

        if (fromWidget) {
            skinItNew("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='autodj']");
        } else {
            skinItNew("mixer/switchable_panel/fadingpanel/togglebutton[@id='autodj']");
            ComponentRegistry.getInstance().register(this) ;
        }
    }
    
    @Override
    public final String getRegistryKey() {
        return ButtonIds.autoDj;
    }

    /**(De)aktiviert die Crossfade-Automatik*/
    @Override
    public final void itemStateChanged(final ItemEvent e){
        // Widget instances only mirror the shared model, so the mixer instance alone acts on the
        // change.
        if (fromWidget) return ;
        // The crossfader is reset both when switching on and when switching off, before any deck
        // is chosen.
        MixerPanel2.getInstance().getCrossfaderSection().getCrossfader().resetCrossfader();
        
        if (e.getStateChange()==ItemEvent.SELECTED){
            if (autoDj.preferences.isPlayOrder_DJ_Mode()) {
                // In DJ play order the decks skip ahead to the next track before the starting deck
                // is chosen.
                DualSoundPlayer.getInstance().skipToNext();
            } 

            final AutoDj autoDj = this.autoDj;
            SoundPlayerPanel firstPlayer;
            // Nehme Player 1 wenn nur er belegt ist
            if (DualSoundPlayer.getInstance().getPlayer1().isActive()
                && !DualSoundPlayer.getInstance().getPlayer2().isActive()) {
                firstPlayer = DualSoundPlayer.getInstance().getPlayer1();
            } else if (!DualSoundPlayer.getInstance().getPlayer1().isActive()
                       && DualSoundPlayer.getInstance().getPlayer2().isActive()) {
                // Nehme Player 2, wenn nur er belegt ist
                firstPlayer = DualSoundPlayer.getInstance().getPlayer2();
            } else if (DualSoundPlayer.getInstance().getPlayer1().isActive()
                       && DualSoundPlayer.getInstance().getPlayer2().isActive()) {
                // wenn beide belegt sind, ...
                if (autoDj.preferences.isWaitlistMode()){
                    // ... Wenn ich Waitlist habe .... entscheide nach der Crossfader position
                    if (MixerPanel2.getInstance().getCrossfaderSection().getCrossfader().isCentered()) {
                        // Crossfader in der Mitte? Nimm Player aus dem Meterpanel
                        firstPlayer = PanelRegistry.getInstance().waitlistPanel
                            .getPlaylistPanel().getTable().getSoundPlayer(); 
                    } else {
                        // Crossfader nicht in der Mitte? Nimm den mit weniger Last
                        firstPlayer = DualSoundPlayer.getInstance().getLeastLoadedPlayer();
                    }
                } else {
                    // Wenn ich keinen Waitlist habe: Nimm den mit weniger Last
                    firstPlayer = DualSoundPlayer.getInstance().getLeastLoadedPlayer();
                }
            } else {
                // wenn beide leer welcher dann?
                final Track firstTrack = PlaylistManager.getInstance().getTrackAt(0);
                // lieber den Richtigen player finden, der den track hat
                if (firstTrack != null) {
                    // Example: both decks are idle and the playlist holds a track at index 0, so
                    // the deck holding that track is chosen; if no deck holds it, the null check
                    // below logs a warning and nothing starts.
                    firstPlayer = DualSoundPlayer.getInstance().getPlayerFor(firstTrack);
                } else {
                    firstPlayer = DualSoundPlayer.getInstance().getPlayer1();
                }
            }
            
            // The button still reports ON when no deck was found; only the start and the fade are
            // skipped.
            if (firstPlayer == null) {
                autoDj.logger.warning("ADJ: no first Soundplayer! ");
            } else {
                autoDj.logger.info("ADJ: calcFirstSoundPlayerPanel:"+firstPlayer.getIndex());
                final JustStartResetTask resetTask = new JustStartResetTask(autoDj);
                if (!firstPlayer.isActive()) {
                    firstPlayer.setPlaying(true);
                }
                // With crossfader movement enabled, the fade to the chosen deck gets the reset
                // task as its completion action; otherwise the just-start flag is cleared here
                // directly.
                if (autoDj.preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
                    MixerPanel2.getInstance().getCrossfaderSection()
                        .fadeWithSetting(true,firstPlayer, resetTask);
                } else {
                    autoDj.preferences.setAUTO_DJ_JustStart(false);
                }
                autoDj.setState(2);
            }
            setObservableButtonState(ObservableButtonState.STATE_ON);
        }else{
            final AutoDj autoDj = this.autoDj;
            autoDj.stop(false);
            setObservableButtonState(ObservableButtonState.STATE_OFF);
        }
    }
}
