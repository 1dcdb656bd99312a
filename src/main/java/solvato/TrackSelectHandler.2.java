package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Steps browsing with a relative control, in the group tree when tree mode is on and in the track
 * table otherwise.
 */
final class TrackSelectHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    TrackSelectHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        final int value = stroke.getData2();
        if (this.mixer.denonPreferences.isEnableFATreeMode()) {
            final FileArchiveTree folder = FileArchivePanel.getInstance().getGroupTree();
            // Focus moves at once, but the selection change runs later on the event thread.
            FocusContext.getInstance().focusComponent(folder);
            // Values at or above midiCenterValue post TreeExpandTask, and values below post
            // TreeCollapseTask.
            if (value >= this.mixer.midiCenterValue) {
                SwingUtilities.invokeLater(new TreeExpandTask(this, folder));
            }
            else {
                SwingUtilities.invokeLater(new TreeCollapseTask(this, folder));
            }
        }
        else {
            final TrackTable list = FileArchivePanel.getInstance().getTableModel();
            FocusContext.getInstance().focusComponent(list);
            // Values below center move up and the rest move down.
            if (value < this.mixer.midiCenterValue) {
                SwingUtilities.invokeLater(new ListPrevTask(this, list));
            }
            else {
                SwingUtilities.invokeLater(new ListNextTask(this, list));
            }
        }
    }
}
