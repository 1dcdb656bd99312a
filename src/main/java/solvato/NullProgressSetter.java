package solvato;

import com.solvato.model.pn.NativeSwingSetter;

/** Progress setter that ignores all progress updates. */
final class NullProgressSetter extends NativeSwingSetter {
    private MusicCheckerFrame frame;
    NullProgressSetter(MusicCheckerFrame frame) {
    }
    /**
     * Ignores every value, so native per-file progress never reaches the UI.
     */
    @Override
    public final void setValue(int progress) {
    }
}
