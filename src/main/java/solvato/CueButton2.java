/*
 * Skinned cue toggle for the mini window. It starts selected and listens to its own clicks. A
 * click stops the window's player and switches cue on: the play button goes off, rollover stops
 * and the observable state becomes STATE_ON. deactivateCue and reset undo this, setting the state
 * to STATE_OFF.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

public final class CueButton2 extends SkinnedButton2 implements ActionListener {

    private PlayLedButton stateModel;
    private CueLedButton transportControl;
    private MiniWindow mixerContext;

    public CueButton2(final MiniWindow mixerContext) {
        this.mixerContext = mixerContext;

        preferenceKey = "cue";
        // Selected from the start, while the observable state is left as it was until the first
        // click or reset.
        super.setSelected(true);
        addActionListener(this);
        ComponentFactory.getInstance().registerComponent(this,"soundplayer,b_cue");
        loadSkin("minimode,togglebutton", "cue");
    }

    private void onStateChanged(final ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            mixerContext.getPlayer().stopPlayback();
        }
    }

    private SoundPlayerPanel getDeck() {
        return mixerContext.getPlayer();
    }

    public final void actionPerformed(final ActionEvent e) {
        // The player may be absent; cue is switched on either way.
        if (mixerContext.getPlayer() != null) mixerContext.getPlayer().stopPlayback();
        activateCue();
    }

    public final void deactivateCue() {
        setRolloverEnabled(true);
        setSelected(false);
        // A synthetic MOUSE_EXITED clears the rollover look, since rollover is enabled again while
        // the pointer may still be over the button.
        processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED,
          System.currentTimeMillis(), 0, 1, 1, 0, false));
        setObservableButtonState(ObservableButtonState.STATE_OFF);
    }

    private void activateCue() {
        // The play button is switched off as cue goes on, so the two are not shown on together.
        mixerContext.getPlayButton().setPlayOff();
        // While cue is on, rollover stays off, so hovering does not change the look.
        setRolloverEnabled(false);
        setSelected(true);
        mixerContext.getPlayButton().setPlayOff();
        setObservableButtonState(ObservableButtonState.STATE_ON);
    }

    @Override
    public final String getClassId() {
        return "button.midimode.cue";
    }

    /** The play state is shown: the cue state goes off (same as {@link #deactivateCue()}). */
    public final void reset() {
        deactivateCue();
    }
}
