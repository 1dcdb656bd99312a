/*
 * Toggle button tied to the input's recording engine. Each item change records on or off in the
 * button state, then asks the owning InputPanel to apply its input selection.
 */
package solvato;

import java.awt.event.ItemEvent;

/**
 * The on/off toggle of an input (and of an EQ section): on lets the input's signal through.
 * Switching it applies the input selection of its panel; its state is kept per input player.
 */
public final class EqualizerOnOffButton extends ControlItemBase {

	private InputPanel panel;

	/**
	 * @param panel the input panel the toggle belongs to
	 * @param model the recording controller of the input's player
	 */
	public EqualizerOnOffButton(InputPanel panel, RecordingEngineController model) {
		super(model.getEngine(), "inputs,b_onoff", "input_onoff");
		this.panel = panel;
		// Right-button press and release select and deselect the toggle.
		addMouseListener(new RightClickSelectListener(this));
		// The skin path is built from the panel's index, so each input panel looks up its own
		// toggle; index 2, for example, gives input2.
		setSkinPath("inputs/input[@id='input" + panel.index + "']/togglebutton[@id='onoff']");
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		setButtonState(event.getStateChange() == ItemEvent.SELECTED
				? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
		if (panel != null) {
			panel.applyInputSelection();
		}
	}

	@Override
	public final String getRegistryKey() {
		// The same registry key for every input's toggle.
		return "button.input.onoff";
	}
}
