package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Tempo up button.
 */
public class PitchUpButton extends AbstractPlayerButton implements ItemListener, MouseListener {
    protected Timer activeTimer;

    protected Timer upTimer;

    protected Timer downTimer;

    /**
     * Holding the button repeats the step: the first repeat comes after 500 ms, then one every 120
     * ms.
     */
    protected int initialDelay = 500; // half a second

    protected int repeatDelay = 120; // millisecond

    public PitchUpButton(SoundPlayerPanel deck, String zakey, String skinkey) {
        super(deck, zakey, skinkey);
    }

    /**
     * Creates a pitch up button for the specified deck.
     * 
     * @param deck the deck
     */
    public PitchUpButton(SoundPlayerPanel deck) {
        this(deck, "soundplayer,b_pitchvalue_up", "pitch_up");
        skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchvalueup");

        upTimer = new Timer(repeatDelay, new PitchUpTimerListener(this));
        // The initial delay is set before any start call, so the first repeat always waits 500 ms.
        upTimer.setInitialDelay(initialDelay);
        downTimer = new Timer(repeatDelay, new PitchDownTimerListener(this));
        downTimer.setInitialDelay(initialDelay);
    }

    protected void initButton() {
        this.setName("PitchValueUp-Button");
        this.addMouseListener(this);
        this.addItemListener(this);
        super.initButton();
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // The right button or Shift selects fine steps; a plain press selects normal steps.
        if (SwingUtilities.isRightMouseButton(e) || e.isShiftDown()) {
            startRepeat(true);
        } else {
            startRepeat(false);
        }
    }

    /**
     * Applies one step at once, then the chosen timer repeats it until stopRepeat.
     */
    public final void startRepeat(boolean up) {
        if (up) {
            activeTimer = upTimer;
            // Mode 0 steps up; other slider modes reverse the direction.
            if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            	deck.getPitchControl().increaseFine();
            } else {
            	deck.getPitchControl().decreaseFine();
            }
        } else {
            activeTimer = downTimer;
			if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
				deck.getPitchControl().increase();
			} else {
            	deck.getPitchControl().decrease();
            }
        }
        activeTimer.start();
        // Selection triggers itemStateChanged, which reports STATE_ON while the button is held.
        this.setSelected(true);
    }

    public void doClick() {
    	// Sync is switched off before the single step is applied.
    	SyncController.getInstance().setSyncActive(false, true);
        super.doClick(0);
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			deck.getPitchControl().increase();
		} else {
        	deck.getPitchControl().decrease();
        }
    }

    public void mouseReleased(MouseEvent e) {
        stopRepeat();
    }

    public final void stopRepeat() {
        // activeTimer stays null until the first press.
        if (activeTimer != null) {
            activeTimer.stop();
        }
        this.setSelected(false);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Pitch changes come from mouse presses, timers and doClick, not from action events.
     */
    public void actionPerformed(ActionEvent evt) {
    }

    public void itemStateChanged(ItemEvent e) {
    	if (e.getStateChange() == ItemEvent.SELECTED) {
    		this.notifyObservableButtonListeners(ObservableButtonState.STATE_ON);
    	} else {
    		this.notifyObservableButtonListeners(ObservableButtonState.STATE_OFF);
    	}
    }
    
    /**
     * Creates a special name for this widget.
     * 
     * @return the special name
     */
	@Override
	public final String getRegistryKey() {
		return "button.pitchvalue.up." + skinner.getChannelId();
	}

    /** A controller's key down: the held step starts (fine when true), as a mouse press does. */
    public void press(boolean fine) {
        startRepeat(fine);
    }

    /** A controller's key up: the held step ends, as a mouse release does. */
    public final void release() {
        stopRepeat();
    }

    /** Holds (true) or lets go (false) the step (see press and release). */
    public final void setActive(boolean active) {
        if (active) {
            press(false);
        } else {
            release();
        }
    }

    /** The held step ends (same as release). */
    public final void clear() {
        release();
    }
}
