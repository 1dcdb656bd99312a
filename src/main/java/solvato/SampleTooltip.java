package solvato;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Associates a sample with a target component, a row and the screen location where the tooltip is shown.
 */
public final class SampleTooltip {
	
	/**
	 * The sample.
	 */
	public Track3 sample;
	
	/**
	 * The target, either a table or a sampler slot.
	 */
	public Object target;
	
	/**
	 * Where the tooltip shall be displayed.
	 */
	public Point location;
	
	/**
	 * The row index as passed in (model index).
	 */
	private int rowIndex;
	
	/**
	 * The row index converted to the view.
	 */
	private int viewRowIndex;
	
	/**
	 * Captures a current sample slot
	 * @param slot the slot to use information from
	 */
	public SampleTooltip(SampleSlot slot) {
		
		// With a null slot or no sample file, sample, target and location all stay null.
		if (slot == null) {
			return;
		}
		
		String path = slot.getSampleFile();
		if (path == null) {return;}
		
		PanelRegistry registry = PanelRegistry.getInstance();
		SamplerWidget sourcePanel = registry.samplerPanel;
		// The slot number must be a valid index into the sampler's slot array.
		target = sourcePanel.getSlotPanel().getSlots()[slot.getSlotNr()];
		
		sample = new Track3(path);
		
		//below the sampler, centered over the slot panel
		int y;
		// Top edge of the tooltip is the bottom edge of the sampler widget. getLocationOnScreen
		// throws IllegalComponentStateException unless the widget is showing.
		y = ((int) sourcePanel.getLocationOnScreen().getY()) + sourcePanel.getHeight();
		// Centered under the slot panel. Example: panel width 400 and preview width 300 give an
		// offset of 50.
		int x = (int) sourcePanel.getSlotPanel().getLocationOnScreen().getX() + ((sourcePanel.getSlotPanel().getWidth() - PreviewPlayer.getInstance().getWidth()) / 2);
		location = new Point(x, y);
	}
	
    public SampleTooltip(Track3 sample, Object poi, int targetRowIndex) {
    	
		this.sample = sample;
		
		this.target = poi;
		this.rowIndex = targetRowIndex;

		//below the row, kept inside the window
        if (target instanceof TableView) {

    		int rowHeight = ((TableView) target).getRowHeight();
			
    		if (target instanceof TrackTable) {
    			// Converted to the view index so the tooltip follows sorting; other table views
    			// use the index as given.
    			targetRowIndex = ((TrackTable) target).convertRowIndexToView(targetRowIndex);
    		}
			
            Point tempLocation;
            try {
                tempLocation = ((TableView)target).getLocationOnScreen();
            } catch (IllegalComponentStateException ex) {
                // A table that is not showing puts the tooltip relative to screen point 0,0.
                tempLocation = new Point(0, 0);
            }
			
            int y;
            // Just below the row. Example: view row 2, height 20, table top 300 gives y = 360.
            y = ((targetRowIndex + 1) * rowHeight) + ((int) tempLocation.getY());
            int x = (int) tempLocation.getX();
            
            Window w;
            if ((w = SwingUtilities.getWindowAncestor((Component) target)) != null) {
	            if (((int) (w.getLocationOnScreen().getX() + w.getWidth()) - ((TableView) target).getWidth()) < x) {
	            	x = Math.max((int) tempLocation.getX(), (int) (w.getLocationOnScreen().getX() + w.getWidth()) - ((TableView) target).getWidth());
	            }
            }
            
            // Set only for table view targets; for other targets location stays null and
            // viewRowIndex 0.
            this.viewRowIndex = targetRowIndex;
            location = new Point(x, y);
        }
    }
    
    public final Track3 getSample() {
    	return sample;
    }
    
    public final Object getTarget() {
    	return target;
    }
    
    public final Point getLocation() {
    	return location;
    }
    
    private int getRowIndex() {
    	return rowIndex;
    }
    
    private int getViewRowIndex() {
    	return viewRowIndex;
    }
}
