package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Timer, der im hintergrund läuft wenn die Synchronisation aktiviert ist.
 * - Bei jedem Tick: spielen beide Player mit geladenem Track, so wird beim Player
 *   mit der kürzeren Endzeit der Sync-Button ausgelöst.
 */
public final class SyncController implements ActionListener {
    
    /**
     * Tick interval in milliseconds: with the zero initial delay set below, the first check runs
     * at activation and then every 2 seconds.
     */
    private final static int TIMER_DELAY = 2000;
    private static SyncController instance = null;

    /**
     * Guards only the creation and stopping of syncTimer. It is separate from the class monitor
     * that getInstance holds.
     */
    private final Object lock = new Object();

    /**
     * Synchronized on the class, so concurrent first calls still create just one instance.
     */
    public synchronized static SyncController getInstance() {
        if (instance == null) {
            instance = new SyncController();
        }
        return instance;
    }
    private Timer syncTimer;
    private SyncButton syncButton;
    private AutoMixButton autoMixButton;


    private SyncController () {}
    
    /** Synchronisierung kann über button ON/OFF zugeschaltet werden */
    public final void refreshSync() {
        // AutoMix hat Vorrang, Sync muss sich dann sperren
        boolean active = SystemPreferences.getInstance().mixer_isSyncMode() && !isAutoMixSelected();
        // Passes false so the sync button is left alone. This method is called from the sync
        // button's own state change, where the button already shows the new value.
        setSyncActive(active,false);
    }

    public final void setSyncActive(boolean active, boolean changeButton) {
        synchronized (lock ) {
            if (active) {
                // A running timer is kept, so repeated activation never starts a second one. A
                // stopped timer is replaced by a new Timer rather than restarted.
                if (syncTimer == null || !syncTimer.isRunning()) {
                    syncTimer = new Timer(TIMER_DELAY ,this );
                    syncTimer.setInitialDelay(0);
                    syncTimer.setRepeats(true);
                    syncTimer.start();
                }
            } else {
                if (syncTimer != null) {
                    // The stopped Timer object stays referenced. It is replaced on the next
                    // activation because isRunning() is then false.
                    syncTimer.stop();
                }
            }
        } // synchronized-Block
        // The button update runs outside the lock. The timer is already started or stopped when
        // the button changes.
        if (changeButton) {
            if (!isAutoMixSelected()) {
                // Fetched lazily because the mixer panel may not exist yet. It stays null, and the
                // button is skipped, until FadingPanel2.mixerInstance is set.
                if (syncButton == null && FadingPanel2.mixerInstance != null) {
                    syncButton = FadingPanel2.getMixerInstance().getCrossfadeCurve();
                }
                // Only touched when the state differs, so an unchanged value causes no extra
                // selection change.
                if (syncButton != null && syncButton.isSelected() != active) {
                    syncButton.setSelectedWithFlag(active, true);
                }
            }
        }
    }
    
    // Bei Automix macht Sync keinen Sinn!
    private boolean isAutoMixSelected() {
        // init der Controls wenn nicht da
        if (autoMixButton == null && FadingPanel2.mixerInstance != null) {
            // Cached on the first call where the mixer exists. Before that, the method reports
            // AutoMix as not selected.
            autoMixButton = FadingPanel2.mixerInstance.getAutomixToggle();
        } 
        // prüfen ob AutoMix aktiv ist
        if (autoMixButton != null && autoMixButton.isSelected() ) {
            return true;
        } else {
            return false;
        }
    }
    /** Setzt den Sync-Button auf den übergebenen Wert, sofern AutoMix nicht aktiv ist */
    private void updateSyncButton (boolean val) {
        // bei automix nix veraendern
        if (isAutoMixSelected()) return;
        if (syncButton == null && FadingPanel2.mixerInstance != null) {
            syncButton = FadingPanel2.getMixerInstance().getCrossfadeCurve();
        }
        if (syncButton != null && syncButton.isSelected() != val) {
            syncButton.setSelectedWithFlag(val, true);
        }            
    }
    
    /** Bei jedem Timer-Tick wird diese Methode aufgerufen */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // javax.swing.Timer delivers this on the event dispatch thread, so the Swing players and
        // buttons are used from that thread.
        final DualSoundPlayer dualPlayer=DualSoundPlayer.getInstance();
        AbstractPlayer player1=dualPlayer.getPlayer1().getPlayer();
        AbstractPlayer player2=dualPlayer.getPlayer2().getPlayer();
        // Runs only when both decks play (enabled and not paused) and both have a pitch (getPitchPercent)
        // strictly above 0.
        if (player1.isEnabled() && !player1.isPaused() && player1.getPitchPercent()>0 &&
            player2.isEnabled() && !player2.isPaused() && player2.getPitchPercent()>0 ){
            Track t1=dualPlayer.getPlayer1().getTrack();
            Track t2=dualPlayer.getPlayer2().getTrack();
            if(t1!=null&&t2!=null){
                int deck;
                // With equal end times, player 2 is chosen.
                if(player1.getLength()<player2.getLength()){
                    deck=1;
                }else{
                    deck=2;
                }
                // Fires again on every tick while the condition holds, so the sync click can repeat
                // every 2 seconds.
                dualPlayer.getPlayer(deck).getBpmSyncButton().doClick();
            }
        }
    }
    // this method is not used
    private static void triggerDeckClick(){
        final DualSoundPlayer dualPlayer=DualSoundPlayer.getInstance();
            AbstractPlayer player1=dualPlayer.getPlayer1().getPlayer();
            AbstractPlayer player2=dualPlayer.getPlayer2().getPlayer();
            if (player1.isEnabled() && !player1.isPaused() && player1.getPitchPercent()>0 &&
                player2.isEnabled() && !player2.isPaused() && player2.getPitchPercent()>0 ){
                Track t1=dualPlayer.getPlayer1().getTrack();
                Track t2=dualPlayer.getPlayer2().getTrack();
                if(t1!=null&&t2!=null){
                    int deck;
                    if(player1.getLength()<player2.getLength()){
                        deck=1;
                    }else{
                        deck=2;
                    }
                    dualPlayer.getPlayer(deck).getBpmSyncButton().doClick();
                }
            }
    }
}
