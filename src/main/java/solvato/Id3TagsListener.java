/*
 * Persists the Read ID3-Tags box's selection to the shared preferences each time that box changes
 * state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Id3TagsListener implements ItemListener {
    private MusicCheckerFrame frame;
    Id3TagsListener(MusicCheckerFrame frame) {
        this.frame = frame;
    }
    @Override
    public final void itemStateChanged(ItemEvent e) {
        frame.preferences.setTestReadID3Tags(frame.id3Box.isSelected());
    }
}
