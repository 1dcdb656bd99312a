/*
 * Draggable panel with two LevelsSlider meters for the left and right recording levels, laid out
 * from the skin element whose id the constructor receives. loadSkin reads the element's settings
 * child for the panel position and both meter positions. It reads the images child for the
 * background, which also sets the panel size, and for the active and inactive images of each
 * meter's progress bar UI. MixRecordingPanel clears the meters through setLevels(null) when
 * recording stops.
 */
package solvato;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdom.Element;

/**
 * @overview
 * 			Panel showing the left and right recording level meters,
 * 			laid out from the skin XML data.
 */
public final class RecordingLevelsPanel extends JPanel implements ActionListener {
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
	public RecordingLevelsPanel(String skinId_)
	{
		skin = ResourceManager.getInstance();
		setLayout(null);

		// create the left level
		leftLevel = new LevelsSlider(null, "left", skinId_);
		// Both meters get the same skin id and are told apart only by the left and right names.
		add(leftLevel);

	  // create the right level
		rightLevel = new LevelsSlider(null, "right", skinId_);
		add(rightLevel);

		// skin the background panel
		loadSkin(skinId_);

		// make the panel drag-able
		SkinParser.attachDragHandler(this);
	}

	/**
	 * Loads the skin settings of this panel.
	 */
	private void loadSkin(String skinId_) {
		// The id is stored before the null check so that updateUI can reload the same element
		// later.
		skinId = skinId_;
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Create Levels Skin...");

		try
		{
			// A missing element, images child or settings child raises an exception below, which
			// is logged, and the remaining steps are skipped. A missing right_x attribute, for
			// example, leaves the left meter placed but neither UI installed.
			Element sub = skin.selectElement(skinId);
			Element imgIcons = sub.getChild("images");
			Element settings = sub.getChild("settings");

			// set the bounds for this as a container
			setLocation(settings.getAttribute("x").getIntValue(),
			            settings.getAttribute("y").getIntValue());

			// use auto-size from background image
			URL bgUrl;
			// Only a non-null background URL sets the size; otherwise the panel keeps its current
			// size.
			if ((bgUrl = skin.buildSkinResourceUrl(imgIcons.getAttributeValue("bg"))) != null)
			{
				background = ImageLoader.loadIcon(bgUrl);
				setSize(background.getIconWidth(), background.getIconHeight());
			}

			// create the UIs of both levels
			ImageProgressBarUI4 levelsUILeft = new ImageProgressBarUI4();
			// Each meter gets its own UI instance, built from the same active and inactive images.
			ImageProgressBarUI4 levelsUIRight = new ImageProgressBarUI4();
			levelsUILeft.setInactiveUrl(skin.buildSkinResourceUrl(imgIcons
			    .getAttributeValue("inactive")));
			levelsUIRight.setInactiveUrl(skin.buildSkinResourceUrl(imgIcons
			    .getAttributeValue("inactive")));
			levelsUILeft.setActiveUrl(skin.buildSkinResourceUrl(imgIcons
			    .getAttributeValue("active")));
			levelsUIRight.setActiveUrl(skin.buildSkinResourceUrl(imgIcons
			    .getAttributeValue("active")));

			// get the location of the left slider
			leftLevel.setLocation(settings.getAttribute("left_x")
					.getIntValue(),
			                      settings.getAttribute("left_y")
			                          .getIntValue());

			rightLevel.setLocation(settings.getAttribute("right_x")
					.getIntValue(),
			                       settings.getAttribute("right_y")
			                           .getIntValue());

			// set the UIs
			leftLevel.setUI(levelsUILeft);
			rightLevel.setUI(levelsUIRight);
		}
		catch (Exception ex)
		{
			logger.warning("Skin is corrupt! Couldn't load level settings."
					+ " -> " + ex.getMessage());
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
		// JPanel's constructor calls updateUI before skin is assigned, so this guard skips
		// reskinning until the constructor has loaded the skin itself.
		if (skin != null)
		{
			loadSkin(skinId);
		}
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e_) {
	}

	/**
	 * Shows the left and right levels, or resets both to zero.
	 * 
	 * @param levels_ left level at index 0, right level at index 1, or null
	 */
	public void updateLevels(IntBuffer levels_)
	{
		setLevels(levels_);
	}

	/**
	 * Same as updateLevels: shows the left and right levels, or resets both to zero.
	 */
	public void setLevels(IntBuffer levels_)
	{
		if (levels_ == null)
		{
			leftLevel.setValue(0);
			rightLevel.setValue(0);

			return;
		}
		// Index 0 drives the left meter and index 1 the right one, read with absolute gets that
		// leave the buffer position unchanged; a buffer with fewer than two ints throws
		// IndexOutOfBoundsException.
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
