package solvato;

/***
 * shows or hides an overlay on a LayeredPanel.
 */
final class OverlaySwitchTask implements Runnable {
	      
	private boolean show;
	private OverlayPanel overlay;
	private boolean animate;
	private LayeredPanel parent;
	OverlaySwitchTask(LayeredPanel parent, boolean show, OverlayPanel overlay, boolean animate) {
		this.parent=parent;
		this.show=show;
		this.overlay=overlay;
		this.animate=animate;
	}
	
	/**
	 * set up the layered Panel according to the saved arguments, allowing to open 
	 * or close the present overlay Panel
	 */
	public final void run() {
		if (show) {
			// The previous overlay is hidden at once, without a fade, before the new one takes the
			// glass pane.
			if (parent.overlay!=null) parent.overlay.setVisible(false);
	    	// The panel underneath is locked before the new overlay becomes the glass pane.
	    	parent.lockableUI.setLocked(true);
	    	parent.overlay = overlay;
	    	parent.layer.setGlassPane(overlay);
	    	if (animate)
	    		overlay.setVisibleAnimated(true);
	    	else
	    		overlay.setVisible(true);
		} else { // close
			// Closing acts on the overlay passed in, which need not be the one currently
			// installed.
			parent.lockableUI.setLocked(false);
	        if (overlay!=null) { 
	    		if (animate)
	    			overlay.setVisibleAnimated(false);
	    		else
	    			overlay.setVisible(false);
	        }
		}
	}

}
