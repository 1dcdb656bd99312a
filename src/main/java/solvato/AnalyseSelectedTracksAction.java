package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Analyses (BPM) the tracks of the current file archive group, as the archive menu does.
 */
final class AnalyseSelectedTracksAction extends SimpleAction {

    private final ActionRegistry owner;

    AnalyseSelectedTracksAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FileArchivePanel.getInstance().analyzeCurrentGroup();
    }
}
