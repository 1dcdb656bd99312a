package solvato;

import org.jdesktop.swingx.JXPanel;

/* A Panel with a background which should be added to a LayeredPanel as Glass Pane.
 * 
 * Note that when you add such a Panel as Glass Pane of its associated LayeredPanel,
 * you LOOSE the old GlassPanel of the parent LayeredPane, which was added before and which you wont restore if 
 * you destroy a panel which was added to some JXLayer as a GlassPanel
 */
public class OverlayPanel extends JXPanel {
	
	protected LayeredPanel layer;


	public OverlayPanel(LayeredPanel layer) {
		super();
		this.layer=layer;
	}
	
	public final void setVisibleAnimated(boolean visible, Runnable... runnables) {
		if (visible) {
			// Alpha is zeroed before the panel is shown so it never appears at full opacity. It
			// then fades to 0.85 over 200 ms.
			setAlpha(0);
			super.setVisible(visible);
			FadeHelper.fadeIn(this, 200, 0.85f);
		} else {
			// Hiding passes true for removal and hands the runnables on to the fade-out.
			FadeHelper.fadeOut(this, 400, true, runnables);
		}
	}
	
	/** dismiss this overlay with a fade-out animation.
	 */
	public final void dismiss() {
		dismiss(true);
	}
	
    private void dismiss(boolean animate) {
        setVisibleAnimated(false);
    };
   

	
}
