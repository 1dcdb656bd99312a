/*
 * Ignores the stroke and the index, and asks the mixer to reload its playlists on every call.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlaylistRefreshHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    PlaylistRefreshHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        this.mixer.reloadPlaylists();
    }
}
