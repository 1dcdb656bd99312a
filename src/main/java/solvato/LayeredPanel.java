package solvato;

import java.awt.Color;

import javax.swing.Timer;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.effect.LayerEffect;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;
import org.jdesktop.swingx.JXPanel;

/***
 * a panel wrapped in a JXLayer with a LockableUI. An OverlayPanel can be set as
 * glass pane of the layer while the panel underneath is locked.
 */
public class LayeredPanel extends JXPanel {
	
	/**
	 * UI of the layer, locked while an overlay is shown
	 */
	protected LockableUI lockableUI;
	
	/**
	 * The layer that wraps this panel
	 */
	protected JXLayer layer;
	
	public final boolean isLocked() {
		return locked;
	}

	private void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Opacity of the overlay: 0f = invisible; 1f = fully opaque
	 */
	private float overlayAlpha = 0.8f;
	
	/**
	 * Color used for overlaying in locked mode
	 */
	private Color overlayColor = new Color(0xffffff);

	
	public LayeredPanel() {
		super();
		lockableUI = new LockableUI();
		// The layer takes this panel as its view, so getLayer() is what belongs in the component
		// tree.
		layer = new JXLayer(this, lockableUI);
	}

	private void setEffects(LayerEffect... effects) {
		lockableUI.setLockedEffects(effects);
	}

	public final JXLayer getLayer() {
		return layer;
	}
	


	/**
	 * Opacity of the overlay: 0f = invisible; 1f = fully opaque
	 */
	private float getOverlayAlpha() {
		return overlayAlpha;
	}

	/**
	 * Color used for overlaying in locked mode
	 */
	private Color getOverlayColor() {
		return overlayColor;
	}
	
	/**
	 * If true, a CardPanel created for this panel gets a semi-transparent background painter.
	 */
	boolean locked = false;

	private LayerEffect[] effects;

	/**
	 * The overlay currently set as glass pane.
	 */
	protected OverlayPanel overlay;
	
	private void dismissOverlay() {
		dismissOverlay(true);
	}
	
	private void dismissOverlay(boolean animated) {
	    if (overlay != null) {
	    	// The fade removes the overlay when it ends. Unlocking happens at once and does not
	    	// wait for the fade.
	    	FadeHelper.fadeOut(overlay, 400, true);
	    }
	    lockableUI.setLocked(false);
	}
	

	private void setOverlayAlpha(float overlayAlpha) {
		this.overlayAlpha = overlayAlpha;
	}

	private void setOverlayColor(Color overlayColor) {
		this.overlayColor = overlayColor;
	}

	private void switchOverlay(boolean show, OverlayPanel overlay, int delay) {
	    // Every overload passes true for animate.
	    scheduleOverlaySwitch(show,true,overlay,delay);
	}

	public final void switchOverlay(boolean show, OverlayPanel overlay) {
	    scheduleOverlaySwitch(show,true,overlay, 0);
	}

	private void switchOverlay(boolean show, boolean animate, OverlayPanel overlay) {
		scheduleOverlaySwitch(show,true, overlay,  0);
	}

	private void scheduleOverlaySwitch(boolean show, boolean animate, OverlayPanel overlay,
		int delay) {
		
		final Runnable overlaySwitchTask = new OverlaySwitchTask(this, show, overlay, animate);
		
		// With no delay the switch runs on the caller's thread, so the call should come from the
		// event dispatch thread, as the timer path does.
		if (delay<=0) {
			overlaySwitchTask.run();
		} else {
			final Timer timer = new Timer(0, new DelayedTaskListener(this, overlaySwitchTask));
			// A one-shot timer runs the task once, delay ms later, on the event dispatch thread.
			timer.setRepeats(false);
			timer.setInitialDelay(delay);
			timer.start();
		}
	}

}
