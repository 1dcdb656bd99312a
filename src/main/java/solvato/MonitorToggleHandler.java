/*
 * Flips the crossfader section's first monitor button for deck 1, or its second for deck 2, when
 * the stroke's second data byte is above 64. Other deck codes and values of 64 or less change
 * nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the monitor button that corresponds with the affected deck.
 */
final class MonitorToggleHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    MonitorToggleHandler(BcdDeckController value) {
    }

    //--- translation ---
    @Override
    public final void perform(MidiStroke value, int deckCode) {
        int rawValue = value.getData2();
        MonitorButton currentButton;
        if (deckCode == 1) {
            currentButton = MixerPanel2.getInstance().getCrossfaderSection().getMonitorOne();
            // For example, 127 flips the selection, while 0 or 64 leaves it as it is.
            if (rawValue > 64) {
                currentButton.setSelected(!currentButton.isSelected());
            }
        } else if (deckCode == 2) {
            currentButton = MixerPanel2.getInstance().getCrossfaderSection().getMonitorTwo();
            if (rawValue > 64) {
                currentButton.setSelected(!currentButton.isSelected());
            }
        }
    }
}
