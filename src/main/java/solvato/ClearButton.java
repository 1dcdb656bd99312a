/*
 * A button that keeps its look by applying ImageUtils.applyNativeButtonUI on every UI update,
 * rather than the installed look-and-feel delegate.
 */
package solvato;

/**
 * The Clear button on IPodUploadDialog.<br>
 *
 */
final class ClearButton extends MultiFireButton {
	// references
	private IPodUploadDialog owner;
	
	ClearButton( IPodUploadDialog owner, String label ) {
		super(label);
	}
	
	
	@Override
	public final void updateUI() {
		ImageUtils.applyNativeButtonUI(this);
	}

}
