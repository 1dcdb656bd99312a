package solvato;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Component whose setUI can be called from outside.
 */
public final class LockedUiComponent extends JComponent {

	/**
	 * Widens JComponent's protected setUI to public, and is final so subclasses keep it that way.
	 */
	@Override
	public final void setUI(ComponentUI ui) {
		super.setUI(ui);
	}
}
