/*
 * A skinned undock button whose visibility follows its enabled state, so disabling it also hides
 * it and enabling it shows it.
 */
package solvato;

final class UndockButton extends SkinnedButton2 {
    @Override
	public final String getRegistryKey() {
        return "button.videomixpreviewwidget.undock";
    }
    
    @Override
	public final void setEnabled(boolean enable) {
        super.setEnabled(enable);
        if (isVisible() != enable) {
            this.setVisible(enable);
        }
    }
}
