package solvato;

/**
 * Button to select the next track of the preview player.
 */
final class NextTrackAction extends SkinnableButton {

    private PreviewPlayer ppc;

    NextTrackAction(PreviewPlayer x) {}

	/**
	 * Key under which the skin looks up this button's appearance.
	 */
	@Override
	public final String getSkinKey() {
		return "button.pp.nexttrack";
	}

    
}
