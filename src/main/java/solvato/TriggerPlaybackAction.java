/*
 * When fired, asks the FileArchivePanel singleton to reanalyze its current group. The channel
 * index passed in is not used.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TriggerPlaybackAction extends SimpleAction {
    
    private ActionRegistry mixer;
    
    TriggerPlaybackAction(ActionRegistry mixer, String transportKey) {
        super(transportKey);
    }
    
    @Override
    public final void actionPerformed(int channelIndex) {
        FileArchivePanel.getInstance().reanalyzeCurrentGroup();
    }
    
}
