/*
 * Once the demo card's worker reports task_done, shows that card and fits the dialog's height to
 * the card's background image.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener6 implements PropertyChangeListener {

	private DemoDialog2 owner;
	
	TaskDoneListener6(DemoDialog2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent pce) { 
		if (pce.getPropertyName().equals("task_done")) {
			
			owner.cards.show(owner.cardPanel, "card1");
						
			try {
				
				int h = ((SkinnedPanelUI) owner.demoPanel.getUI()).getBackgroundIcon().getIconHeight();
				
				// Adds 47 to the image height; for example, a 263-pixel image gives a
				// 310-pixel-high dialog at the same width.
				owner.resizeDialog(owner.dialog.getWidth(),h+47);
			} catch (Exception e) {
				// the dialog keeps its size if the background icon is not available
			}
			
			
		}
	}
}
