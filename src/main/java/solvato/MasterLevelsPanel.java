/*
 * Draggable panel holding two LevelsSlider meters for the master left and right levels, skinned
 * from the master_effects/volume_gain/levels element. The constructor adds both meters and then
 * runs loadSkin, updateUI reapplies the skin after look-and-feel changes, and paintComponent draws
 * the background icon that loadSkin loaded. Skinning happens only when the system preferences
 * report isUM25.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdom.Element;

/**
 * @overview
 * 			Panel showing the left and right master level meters,
 * 			laid out from the skin XML data.
 */
public final class MasterLevelsPanel extends JPanel {
	/** The application's skin resources */
	private ResourceManager skin;

	/** The Logger for this class. */
	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * The skin search string base
	 */
	private String skinId;

	private LevelsSlider leftLevel;

	private LevelsSlider rightLevel;
	private ImageIcon background;


	/**
	 * Constructor
	 */
	public MasterLevelsPanel()
	{
		skin = ResourceManager.getInstance();
		setLayout(null);

		// create the left level
		leftLevel = new LevelsSlider(null, "left", "master_effects/volume_gain/levels");
		add(leftLevel);

		// create the right level
		rightLevel = new LevelsSlider(null, "right", "master_effects/volume_gain/levels");
		add(rightLevel);

		skinId = "master_effects/volume_gain/levels";
		loadSkin();

		// make the panel drag-able
		new PositionDragHandler(this).install();
	}

	/**
	 * Loads the skin settings of this panel.
	 */
	private void loadSkin()
	{
		// Skin is only applied on UM25
		if (!SystemPreferences.getInstance().isUM25()) return;

		if (skin == null)
		{
			logger.warning("No skin loaded!");

			return;
		}
		logger.info("Skinning Master-Levels...");

		WidgetInfo info = new WidgetInfo();

		try
		{
			Element sub = skin.getElement(skinId);
			Element imgIcons = null;

			// The background is loaded only when an images child exists; without one, the panel
			// keeps its previous background and size.
			if (((imgIcons = sub.getChild("images")) != null))
			{
				background = ImageLoader.loadIcon(skin.buildSkinResourceUrl(imgIcons
						.getAttributeValue("bg")));
			}

			if (background != null)
			{
				setSize(background.getIconWidth(), background.getIconHeight());
			}

			// The layout is read into WidgetInfo and applied after the background size has been
			// set. Any exception, such as a null element from getElement, is logged together with
			// the skin id and ends skinning.
			SkinParser.readLayout(sub, info);
			SkinParser.applyComponent(this, info);
		}
		catch (Exception ex)
		{
			logger.warning("Skin-Error: Couldn't load level settings."
					+ " -> " + ex.getMessage() + "ID:" + skinId);
		}
	}

	/**
	 * Reapply the skin after look and feel changes.<br>
	 * 
	 * @see JComponent#updateUI()
	 */
	@Override
	public void updateUI()
	{
		// JPanel's constructor calls updateUI before this class's fields are assigned, so skin is
		// still null then, and this check skips loadSkin until the constructor runs it itself.
		if (skin != null)
		{
			loadSkin();
		}
	}

	/**
	 * Shows the left and right levels, or resets both to zero.
	 * 
	 * @param levels_ left level at index 0, right level at index 1, or null
	 */
	private void setLevels(IntBuffer levels_)
	{
		if (levels_ == null)
		{
			leftLevel.setValue(0);
			rightLevel.setValue(0);

			return;
		}
		// Absolute gets read indexes 0 and 1 without moving the buffer position; a buffer holding
		// fewer than two ints throws IndexOutOfBoundsException.
		leftLevel.setValue(levels_.get(0));
		rightLevel.setValue(levels_.get(1));
	}

	/**
	 * Render the panel background image.<br>
	 */
	@Override
	protected void paintComponent(final Graphics g_)
	{
		super.paintComponent(g_);
		if (background != null)
		{
			background.paintIcon(this, g_, 0, 0);
		}
	}

}
