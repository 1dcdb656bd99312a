/*
 * An animation step that deselects its crossfade-left button when run.
 */
package solvato;

final class ReleaseDeselectAction extends AbstractAnimation {
	private CrossfadeLeftButton owner;
	ReleaseDeselectAction(CrossfadeLeftButton owner) {
		this.owner = owner;
	}
	
    @Override
    public final void run() {
        owner.setSelected(false);
    }
}
