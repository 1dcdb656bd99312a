/*
 * Holds a private helper that selects the crossfader toggle button when n exceeds 64 and deselects
 * it otherwise.
 */
package solvato;

final class SelectionStateHandler extends MidiStrokeAction {
    private EksXp10Handler handler;

    SelectionStateHandler(EksXp10Handler handler) {
    }

    private static void updateSelection(int n) {
		MixerPanel2.getInstance().getCrossfaderSection().getButtonSection().getToggleButton().setSelected(n > 64);
    }
}
