package solvato;

/** A label that shows its text underlined. */
public final class UnderlinedLabel extends AntialiasedLabel {	
    
	public UnderlinedLabel() {
		super();
		// Only the no-argument constructor installs the hand-cursor listener.
		addMouseListener(new HoverCursorListener(this));
	}

	private UnderlinedLabel(String text) {
		super("<html><span style='text-decoration:underline;'>" + text + "</span></html>");
	}

	/** Sets the underlined label text. */
	public final void setText(String text) {
		// Wraps the text in HTML so Swing draws it underlined.
		super.setText("<html><span style='text-decoration:underline;'>" + text + "</span></html>");
	}

}
