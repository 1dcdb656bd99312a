package solvato;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

public final class SoundcardComboBox extends DeviceComboBox
{
	/**
	 * Last index that passed isAllowed; the selection guard goes back to it when a disallowed
	 * entry is picked.
	 */
	int lastValidIndex = 0;
	int[] allowedIndices;
	private DefaultListCellRenderer renderer;

	/** message shown in the list next to an item that may not be selected **/
	static String proOnlyMessage = ConfigLookup.getLocalizer().getText(
			"setup/audio/message[@id='pro_only']");

	/** creates the combo box and reads the soundcard indexes that may be selected **/
	public SoundcardComboBox()
	{
		super();

		this.allowedIndices = AudioEngine.getUniqueSoundcardIndexes();
		renderer = new ProOnlyCellRenderer(this);
		setRenderer(renderer);

		addItemListener(new ProOnlySelectionGuard(this));
	}

	/**
	 * An empty allowedIndices array allows nothing, and duplicate entries make no difference.
	 */
	boolean isAllowed(int index)
	{
		// linear search
		for (int allowed : allowedIndices)
		{
			if (allowed == index)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setModel(ComboBoxModel model)
	{
		// The pro-only renderer is set again whenever the model is replaced.
		setRenderer(renderer);
		super.setModel(model);
	}
}
