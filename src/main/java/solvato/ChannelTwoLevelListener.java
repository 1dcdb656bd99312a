package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards value changes of the deck's border label to the LCD writer for channel 2.
 */
final class ChannelTwoLevelListener implements ChangeListener {

    //--- instance variables ---
    private double lastLevel;
    private SoundPlayerPanel channelState;
    private MidiDeckController owner;

    //--- constructor ---
    ChannelTwoLevelListener(MidiDeckController value, SoundPlayerPanel channel) {
        channelState = channel;
        // With 0.0 as the starting value, a first reading of exactly zero is never sent.
        lastLevel = 0.0D;
    }

    //--- item listening ---
    @Override
    public final void stateChanged(ChangeEvent e) {
        double value = channelState.getBarSearchSlider().getValue();
        // Writes only on a change from the last reading, so repeated events with one value leave
        // the LCD alone.
        if (value != lastLevel) {
            // The int cast truncates toward zero: 12.7 shows as 12.
            DenonLcdWriter.getInstance().showSyncValue(2, (int) value);
        }
        lastLevel = value;
    }
}
