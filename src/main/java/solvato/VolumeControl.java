package solvato;

/**
 * Animation observer that fades a {@link BpmTapDialog} and switches its tapping state.
 */
public class VolumeControl implements Animation {
	public BpmTapDialog player;

	public VolumeControl() {
	}

	public VolumeControl(BpmTapDialog player) {
		this.player = player;
	}

	public void onHidden() {
	}

	/**
	 * Sets the alpha to the inverse of the given opacity.
	 */
	public void setOpacity(float opacity) {
		// An opacity of 0.25 gives an alpha of 0.75.
		BpmTapDialog.setAlpha(this.player, 1.0f - opacity);
		BpmTapDialog.getPanel(this.player).repaint();
	}

	public void showPanel() {
		// Alpha and tapping are both set before the single repaint.
		BpmTapDialog.setAlpha(this.player, 1.0f);

		BpmTapDialog.setTapping(this.player, true);
		BpmTapDialog.getPanel(this.player).repaint();
	}

	public void hidePanel() {
		BpmTapDialog.setTapping(this.player, false);
		BpmTapDialog.getPanel(this.player).repaint();
	}

	private static void printComputerName() {
		// Goes through Kernel32, so it works only on Windows.
		String computerName = ComputerNameQuery.getComputerName();

		System.out.println("computerName = " + computerName);
	}
}
