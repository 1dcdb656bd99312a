/*
 * Lays out three InputPanels in one MigLayout row over a tiled background image, and passes load,
 * save, apply and stop calls on to all three. Input 1 uses the player manager's idle player, while
 * inputs 2 and 3 each get a newly created player. The static initialIndex names which input counts
 * as primary for the setup dialog.
 */
package solvato;

import java.awt.Color;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

/**
 * Shows the three input panels on a skinned background.
 */
public final class MainPanel extends ContentPanel {
	private InputPanel input1;
	private InputPanel input2;
	private InputPanel input3;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Public and mutable; InputPanel and ConfigToggleListener compare an input's index with it to
	 * choose the PRIMARY_INPUT setup page.
	 */
	public static int initialIndex = 1;
	
	private static int pendingCount;
	private static int lastIndex;
	

	public MainPanel() {
		// The background is set before the inputs are created and added.
		applyBackground();
		
		input1 = new InputPanel(1, PlayerManager.getInstance()
				.getIdlePlayer());
		input2 = new InputPanel(2, PlayerManager.getInstance()
				.createPlayer(5));
		input3 = new InputPanel(3, PlayerManager.getInstance()
				.createPlayer(6));
		
		setLayout(new MigLayout("", "", ""));
		setOpaque(false);
		add(input1);
		add(input2);
		add(input3);
	
		// The panel starts at its preferred size, which MigLayout computes from the three inputs.
		setSize(getPreferredSize());
	}
	
	
	@Override
	public final void doLayout() {
		super.doLayout();
		// Resizing only when the sizes differ keeps the panel at its preferred size after each
		// layout without calling setSize on every pass.
		if (!getPreferredSize().equals(getSize()))
			setSize(getPreferredSize());
	}
	
	
	/**
	 * The bundled um_bg2.png is the default, and a skin background element replaces it with the
	 * URL built from its img attribute. A null URL falls back to the solid color 0x333333. A read
	 * failure is only logged, leaving neither painter nor color set.
	 */
	private void applyBackground() {
		ImagePainter painter = new ImagePainter();
		painter.setVerticalRepeat(true);
		painter.setHorizontalRepeat(true);
		try {
			URL imgPath = this.getClass().getResource(
			"/res/pics/main/um_bg2.png");
			Element root = Skin2.getInstance().selectElement("ultramixerpanel/background");
			if (root != null) {
				imgPath = Skin2.getInstance().buildSkinResourceUrl(
					root.getAttributeValue("img"));
			}
			if (imgPath != null) {
				painter.setImage(ImageIO.read(imgPath));
				setBackgroundPainter(painter);
			} else {
				setBackground(new Color(0x333333));
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
	}
	
	
	/**
	 * Repeats applyBackground and the constructor's input creation, assigning three new panels to
	 * the input fields.
	 */
	private void rebuildInputs() {
		
		ImagePainter painter = new ImagePainter();
		painter.setVerticalRepeat(true);
		painter.setHorizontalRepeat(true);
		try {
			URL imgPath = this.getClass().getResource(
			"/res/pics/main/um_bg2.png");
			Element root = Skin2.getInstance().selectElement("ultramixerpanel/background");
			if (root != null) {
				imgPath = Skin2.getInstance().buildSkinResourceUrl(
					root.getAttributeValue("img"));
			}
			if (imgPath != null) {
				painter.setImage(ImageIO.read(imgPath));
				setBackgroundPainter(painter);
			} else {
				setBackground(new Color(0x333333));
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		
		input1 = new InputPanel(1, PlayerManager.getInstance()
				.getIdlePlayer());
		input2 = new InputPanel(2, PlayerManager.getInstance()
				.createPlayer(5));
		input3 = new InputPanel(3, PlayerManager.getInstance()
				.createPlayer(6));
		setLayout(new MigLayout("", "", ""));
		setOpaque(false);
		add(input1);
		add(input2);
		add(input3);
	
		setSize(getPreferredSize());
	}
	
	
	public final void loadAllStates() {
		input1.loadState();
		input2.loadState();
		input3.loadState();
	}

	
	public final void saveAllStates() {
		input1.saveState();
		input2.saveState();
		input3.saveState();
	}
	
	
	public final void applyAllStates() {
		// Works on the controllers directly, not through the InputPanel widgets.
		input1.model.applyInputSettings();
		input2.model.applyInputSettings();
		input3.model.applyInputSettings();
	}


	public final InputPanel getFirstInput() {
		return input1;
	}


	/**
	 * The on/off toggle of the first input, which records on the talk-over's player (the
	 * microphone).
	 */
	public final EqualizerOnOffButton getEqButton() {
		return input1.getEnableBox();
	}


	/** Stops the recording of all three inputs. */
	public final void stopRecording() {
		input1.model.stopRecording();
		input2.model.stopRecording();
		input3.model.stopRecording();
	}
}
