package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;

public final class NextButton extends AbstractPlayerButton {
    
    private CrossfaderPanel deck3 ;
    private boolean fromWidget ;
    /**
     * A plain shared model, not a toggle: this button fires actions and keeps no selection.
     */
    private static DefaultButtonModel MODEL = new DefaultButtonModel() ;
    AbstractButton fadeButton;
    
    public NextButton(final CrossfaderPanel cf, boolean fromWidget) {
        super("mixer,b_next", "playNextSong");
        this.fromWidget = fromWidget ;
        setModel(MODEL) ;
        if (fromWidget) {
            skinItNew("widgets/widget[@id='fading']/fadingpanel/button[@id='next']");
        } else {
            skinItNew("mixer/switchable_panel/fadingpanel/button[@id='next']");
            ComponentRegistry.getInstance().register(this) ;
        }
    }
    
    @Override
    public final String getRegistryKey() {
        return ButtonIds.next;
    }

    /* Startet den naechsten Titel: bei aktivem AutoDj ueber diesen, sonst per Fading */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        if (fromWidget) return ;
        
             // While AutoDj is active, it alone chooses the next file and none of the fading below
             // happens.
             if (AutoDj.getInstance().isActive()) {
                AutoDj.getInstance().startNextFile();
            } else {
                final SoundPlayerPanel player1 = DualSoundPlayer.getInstance().getPlayer1();
                final SoundPlayerPanel player2 = DualSoundPlayer.getInstance().getPlayer2();
                boolean autoAdvance = true;
            
                // Wenn beide oder keiner aktiv sind, nimm Track 1 der Playlist
                Track firstTrack = null;
                // With both decks or neither deck active, playlist index 1 is taken. With one
                // active deck, the other deck's track is used.
                if (player1.isActive() && player2.isActive()) {
                    firstTrack = PlaylistManager.getInstance().getTrackAt(1);
                    // wenn keiner aktiv ist ....
                } else if (!player1.isActive() && !player2.isActive()) {
                    firstTrack = PlaylistManager.getInstance().getTrackAt(1);
                    
                } else if (player1.isActive()) {
                    // wenn Player 1 aktiv ist, nimm den Track von Player 2
                    firstTrack = player2.getTrack();
                    
                } else if (player2.isActive()) {
                    // wenn Player 2 aktiv ist, nimm den Track von Player 1
                    firstTrack = player1.getTrack();
                }

                // kein Track gefunden: ersten Track der Playlist nehmen, ohne weiterzuschalten
                if (firstTrack == null) {
                    // Falls back to playlist index 0 without advancing. If the playlist is empty,
                    // nothing is loaded.
                    firstTrack = PlaylistManager.getInstance().getTrackAt(0);
                    autoAdvance = false;
                } 
                if (firstTrack != null) {
                    loadNextTrack(firstTrack, autoAdvance);
                }
            }
        
    }
    /** Nimmt und laed den naechsten gewuenschten Track in den Mixer */
    private void loadNextTrack(final Track firstTrack, final boolean autoAdvance) {
        if (firstTrack != null) { // tatsächlich mal ein Track ...
            SoundPlayerPanel target = DualSoundPlayer.getInstance().getPlayerFor(firstTrack);
            // When no deck holds the track, player 2 is used.
            if (target == null) {
                System.out.println(" Next Soundplayer ist NUll  (ButtonNext) ");
                target = DualSoundPlayer.getInstance().getPlayer2();
            }
            final FadeCompleteAction  fade = new FadeCompleteAction(this,DualSoundPlayer.getInstance().getOtherPlayer(target), autoAdvance); 
            if (!target.isActive()) {
                target.setPlaying(true);
            }

            // im Sync-Modus bei langem Fading den Modus-Button umschalten, vorherigen merken
            if (
                SystemPreferences.getInstance().mixer_isSyncMode() 
                && ! target.isSyncReady(true)
                && SystemPreferences.getInstance().getFadingDurationAsMS() > 1000L
                ) {
                    // The previous mode button is remembered only once. If an earlier fade did not
                    // restore it, the first remembered button is kept.
                    if (fadeButton == null){
                        fadeButton = FadingPanel2.getMixerInstance().getSelectedModeButton();
                    }
                    FadingPanel2.getMixerInstance().getModeXButton().setSelected(true);
            }            
            // fade runs when the crossfader animation ends and restores fadeButton.
            MixerPanel2.getInstance().getCrossfaderSection().fadeWithSetting(true, target, fade);
             
        }
    }
    
    /** Meldet den Zustand zusaetzlich an die Observable-Listener */
    @Override
    public final void setEnabled(final boolean enabled) {
        // Enabled is reported as STATE_OFF and disabled as STATE_ON. Listeners hear it before the
        // button itself changes.
        notifyObservableButtonListeners(enabled ? ObservableButtonState.STATE_OFF : ObservableButtonState.STATE_ON);
        super.setEnabled(enabled);
    }
}
