/*
 * An animation step that deselects the crossfade-right button that scheduled it when run.
 */
package solvato;

final class RightFadeAction extends AbstractAnimation {
	private CrossfaderRightButton owner;
	
	RightFadeAction(CrossfaderRightButton owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.setSelected(false);
	}
}
