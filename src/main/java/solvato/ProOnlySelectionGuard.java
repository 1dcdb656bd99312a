/*
 * Keeps a soundcard combo on allowed entries. Choosing an allowed one records it as the last valid
 * index; choosing a disallowed one jumps back to the last valid index, but only if that index is
 * itself allowed.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ProOnlySelectionGuard implements ItemListener
{
	private SoundcardComboBox combo;

	ProOnlySelectionGuard(SoundcardComboBox combo)
	{
		this.combo = combo;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		int index = combo.getSelectedIndex();

		if (!combo.isAllowed(index))
		{
			if (combo.isAllowed(combo.lastValidIndex))
			{
				combo.setSelectedIndex(combo.lastValidIndex);
			}
		}

		else
		{
			combo.lastValidIndex = index;
		}
	}
}
