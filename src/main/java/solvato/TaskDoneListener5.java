/*
 * On the task_done property change, repacks the checker frame, keeps the packed height but a width
 * of 600, centers it on screen and shows it again; other property changes are ignored.
 */
package solvato;

final class TaskDoneListener5 implements java.beans.PropertyChangeListener
{
	TaskDoneListener5(FaCheckerFrame frame){
		this.frame=frame;
	}

	private FaCheckerFrame frame; 
	
	public final void propertyChange(java.beans.PropertyChangeEvent e)
    {
    	if (e.getPropertyName().equals("task_done")){
    		 frame.frame.pack();
    		 frame.frame.setSize(600, frame.frame.getHeight() );
 			frame.frame.setLocationRelativeTo(null);
    		 frame.frame.setVisible(true);
    	}
    }
}
