/*
 * Ignores the channel number and clicks the action button of the BrowserPanel singleton. Unlike
 * the channel actions, it uses doClick() with its default press time instead of doClick(0).
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickMainButtonAction extends SimpleAction {
	
    private ActionRegistry bank;

    /**
     * New action to send action button "do click" events of the browser panel.
     * @param name The name of the action
     */
    ClickMainButtonAction(ActionRegistry bank, String name) {
        super(name);
    }

    /** 
     * Clicks the action button of the browser panel
     * @param channel Not used
     */
    @Override
    public final void actionPerformed(int channel) {
		BrowserPanel.getInstance().getActionButton().doClick();
    }
}
