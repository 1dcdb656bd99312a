/*
 * Draws soundcard combo entries as the default renderer does, then greys out each entry whose
 * position the combo does not allow and appends the pro-only message to its text.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class ProOnlyCellRenderer extends DefaultListCellRenderer
{
	private SoundcardComboBox combo;

	ProOnlyCellRenderer(SoundcardComboBox combo)
	{
		this.combo = combo;
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);

		// Swing passes -1 when drawing the closed combo's current value, so only entries in the
		// open list are marked.
		if (index >= 0)
		{
			if (!combo.isAllowed(index))
			{
				setForeground(Color.gray);
				setText(getText() + " " + SoundcardComboBox.proOnlyMessage);
			}
		}

		return this;
	}
}
