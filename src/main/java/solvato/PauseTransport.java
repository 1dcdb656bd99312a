/*
 * When fired, asks the FileArchivePanel singleton to analyze its current group. The channel index
 * passed in is not used.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class PauseTransport extends SimpleAction {
    
    private ActionRegistry mixer;
    
    PauseTransport(ActionRegistry mixer, String transportKey) {
        super(transportKey);
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        FileArchivePanel.getInstance().analyzeCurrentGroup();
    }
    
}
