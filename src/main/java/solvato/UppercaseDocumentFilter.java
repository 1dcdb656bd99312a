/*
 * Document filter that upper-cases inserted and replacing text while the dialog's uppercase toggle
 * is selected, and passes text through otherwise. The toggle is read on every edit, so switching
 * it affects only later input.
 */
package solvato;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public final class UppercaseDocumentFilter extends DocumentFilter {

	private VideoMixDialog owner;

	protected UppercaseDocumentFilter(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void insertString(FilterBypass fb, int offs, String str, AttributeSet a) throws BadLocationException {
		if(owner.uppercaseButton.isSelected()) {
			fb.insertString(offs, str.toUpperCase(), a);
		} else {
			fb.insertString(offs, str, a);
		}
	}

	@Override
	public final void replace(FilterBypass fb, int offs, int strlen, String str, AttributeSet a) throws BadLocationException {
		if(owner.uppercaseButton.isSelected()) {
			// Replace handles typing over a selection and pasting: strlen characters at offs are
			// removed before the converted text goes in.
			fb.replace(offs, strlen, str.toUpperCase(), a);
		} else {
			fb.replace(offs, strlen, str, a);
		}
	}

}
