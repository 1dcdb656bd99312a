/*
 * Applies each property change the import worker publishes to the dialog's fields. SwingWorker
 * delivers these on the event dispatch thread, so touching Swing components here is allowed. It
 * updates the progress bar value and text, marks processed items as checked, and shows or disposes
 * the dialog on state changes. Property names it does not test for are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Monitors the import worker and updates the dialog.
 */
final class ProgressListener implements PropertyChangeListener 
{
	
	private ImportMonitorDialog dialog;
	
	ProgressListener(ImportMonitorDialog pDialog)
	{
		dialog = pDialog;
	}
	
    @Override
    public final void propertyChange(PropertyChangeEvent event) 
    {
    	String property = event.getPropertyName();
    	if(property.equals("pgt"))
    	{
    		// Overall import progress.
    		int percent = (Integer) event.getNewValue();
    		// The value is unboxed from an Integer and should lie in the bar's 0 to 100 range.
    		dialog.progressBar.setValue(percent);
    	}
    	else if(property.equals("pp"))
    	{
    		// Index of the item that has been processed.
    		int index = (Integer) event.getNewValue();
    		// The index must lie within items. The list model gets no change event here, so the
    		// explicit repaint is what makes CheckItemRenderer draw the new checked icon.
    		CheckableItem item = (CheckableItem)dialog.items.get(index);
    		item.checked = true;
    		dialog.trackList.repaint();
    		
    	}
    	else if(property.equals("pt"))
    	{
    		// Progress text.
    		dialog.progressBar.setString((String) event.getNewValue());
    		// The tooltip repeats the text so that a long message cut off inside the bar can still
    		// be read.
    		dialog.progressBar.setToolTipText(dialog.progressBar.getString());
    	}
    	else if(property.equals("state"))
    	{
    		if(((SwingWorker.StateValue) event.getNewValue()).equals(SwingWorker.StateValue.DONE))
    		{
    			// DONE is fired whether the worker finished, failed or was cancelled, so the
    			// dialog closes in each of these cases.
    			dialog.dispose();
    		}
    		else if(((SwingWorker.StateValue) event.getNewValue()).equals(SwingWorker.StateValue.STARTED))
    		{
    			// The dialog is centered and shown only once the worker has actually started
    			// running.
    			dialog.setLocationRelativeTo(null);
    			dialog.setVisible(true);
    		}
    	}
    }
}
