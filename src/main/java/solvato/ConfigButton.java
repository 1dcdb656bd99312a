/*
 * Skinned button whose registry key ends in its input panel's index, e.g. button.input.config.2
 * for panel 2.
 */
package solvato;

final class ConfigButton extends SkinnedButton2 {
	private InputPanel panel;

	ConfigButton(InputPanel inputPanel) {
		this.panel = inputPanel;
	}

	@Override
	public final String getRegistryKey() {
		return "button.input.config." + panel.index;
	}
}
