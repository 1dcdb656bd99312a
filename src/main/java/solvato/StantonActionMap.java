/*
 * Drives a two-deck MIDI controller. Construction sets the threshold and slider span, suspends
 * timers and prepares the play LED strokes. It then attaches pitch listeners, so a slider move on
 * either player is echoed to the device as control change 45. Last, it observes the left deck's
 * play button, so that button's on, off or blinking state lights the play LED. setJogState turns a
 * deck number into the value the strokes carry.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

public final class StantonActionMap extends AbstractDeckController
    implements PlayerStateListener
{

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    ObservableButton2 deckButton;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke playLedBlink;
   MidiStroke playLedOff;
   MidiStroke playLedOn;
    //--------------------------------------------------------------------------
    private final static MidiStroke ledStroke1 = new MidiStroke(0, 176, 15);
    private final static MidiStroke ledStroke2 = new MidiStroke(0, 176, 16);
    private final static MidiStroke ledStroke3 = new MidiStroke(0, 176, 14);
    private final static MidiStroke ledStroke4 = new MidiStroke(0, 176, 17);
    private final static MidiStroke ledStroke5 = new MidiStroke(0, 176, 13);
    private final static MidiStroke ledStroke6 = new MidiStroke(0, 176, 18);

    /**
     * Deck 1 maps to 7 and deck 2 to 8; any other number falls back to deck 1's value, so
     * setJogState(3) returns 7.
     */
    static int setJogState(final int deck)
    {
        switch (deck)
        {
            case 1:
                return 7;
            case 2:
                return 8;
        }
        return 7;
    }

    public StantonActionMap(final Receiver preReceiver, final int deckNumber)
    {
        super(preReceiver);
        System.out.println("actionmap");

        // 64 is the middle of the 0..127 data range.
        this.midThreshold = 64;
        this.midThreshold = 64;
        this.sliderSpan = 800.0D;
        this.setTimersSuspended(true);
        // Note 64 with status 144 (note-on) is the note StantonJogWheelMidiMap binds to play; the
        // on stroke carries 127, the blink and off strokes carry 0.
        this.playLedOn = new MidiStroke(1, setJogState(1), 144, 64, 127);
        this.playLedBlink = new MidiStroke(1, setJogState(1), 144, 64, 0);
        this.playLedOff = new MidiStroke(1, setJogState(1), 144, 64, 0);

        // From here on, each player's slider sends its position to the device on every change;
        // player 2's stroke uses setJogState(2).
        final PitchSlider speedslider;
        speedslider = DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
        speedslider.addChangeListener(new PitchSliderListenerDeck1(this, speedslider));

        final PitchSlider speedslider2;
        speedslider2 = DualSoundPlayer.getInstance().getPlayer2().getPitchControl();
        speedslider2.addChangeListener(new PitchSliderListenerDeck2(this, speedslider2));

        // Must come after the LED strokes are built: bindButtonListeners attaches the button
        // listener only when one of them is non-null.
        bindButtonListeners();
        refreshButtonLights();
    } // End of constructor.

    /**
     * Attaches the same slider listeners as the constructor; each call adds another pair without
     * removing earlier ones, so a slider change is then sent once per attached listener.
     */
    private void readMidiMode()
    {
        final PitchSlider speedslider1;
        speedslider1 = DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
        speedslider1.addChangeListener(new PitchSliderListenerDeck1(this,
            speedslider1));
        //-------------------------------------------------------------------------
        final PitchSlider speedslider2;
        speedslider2 = DualSoundPlayer.getInstance().getPlayer2().getPitchControl();
        speedslider2.addChangeListener(new PitchSliderListenerDeck2(this,
            speedslider2));
        //-------------------------------------------------------------------------
    } // End of method
    // --------------------------------------------------------------------

    @Override
    protected final void bindActions()
    {
        super.bindActions();
    } // End of method
    // --------------------------------------------------------------------

    @Override
    protected final void bindButtonListeners()
    {
        System.out.println("initListeners");

        // Only sp1 is used below; sp2 is only printed.
        final SoundPlayerPanel sp1 = getLeftDeck();
        final SoundPlayerPanel sp2 = getRightDeck();

        // Only the left deck's play button is observed.
        deckButton = sp1.getPlayButton();
        System.out.println("sp2 = " + sp2);

        if ((this.playLedOn != null) || (this.playLedBlink != null))
        {
            // Inside this class the name resolves to the nested ButtonStateListener2 below, not to
            // the package-level interface of the same name.
            deckButton.addObservableButtonListener(new ButtonStateListener2(this));
        }
    } // End of method
    // --------------------------------------------------------------------

    @Override
    public final void playerStateChanged(final PlayerEvent e)
    {
    } // End of method

    /**
     * Turns the observed play button's state into play LED messages sent through the owner.
     */
    static final class ButtonStateListener2 implements ObservableButtonListener
    {
        private StantonActionMap owner;

        ButtonStateListener2(final StantonActionMap caller)
        {
            this.owner = caller;
        } // End of constructor.

        @Override
        public final void onStateChanged(final ObservableButton sender,
            final ObservableButtonState buttonState)
        {
            System.out.println("buttonState = " + buttonState);
            // On and off switch the play LED stroke on or off; blinking turns the on stroke off
            // when a blink stroke exists and then sends the blink stroke. Any other state sends
            // nothing.
            if (buttonState.equals(ObservableButtonState.STATE_ON))
            {
                this.owner.sendButtonState(this.owner.playLedOn, true);
            }
            else if (buttonState.equals(ObservableButtonState.STATE_OFF))
            {
                this.owner.sendButtonState(this.owner.playLedOn, false);
            }
            else if (buttonState.equals(ObservableButtonState.STATE_BLINKING))
            {
                this.owner.sendButtonState(this.owner.playLedOn, this.owner.playLedBlink == null);
                this.owner.sendButtonState(this.owner.playLedBlink, true);
            }
        } // End of method
    } // End of class
} // End of class

/*@(#)StantonActionMap.java*/
