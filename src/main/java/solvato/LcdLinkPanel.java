/*
 * LCD-styled Swing panel with no layout manager and a fixed 115×60 size, holding two check boxes
 * placed at pixel positions. Each box shows its state only through its own images, and the panel
 * draws a texture image in place of its normal background.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * LCD-style panel with a link check box and a mode check box.
 */
public final class LcdLinkPanel extends JPanel {
	private Image lcdBackground = new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcdscreen_texture1.gif")).getImage();
	private JCheckBox linkCheckBox;
	private JCheckBox modeCheckBox;

	/**
	 * Create an empty LCD screen.
	 */
	public LcdLinkPanel() {
		super();
		// With a null layout, the setSize and setLocation calls in the init methods decide where
		// the boxes sit; a layout manager would override them.
		setLayout(null);
		setSize(115, 60);
		
		//create and add checkbox for link
		initLinkBox();
				
		//create and add mode checkbox
		initModeBox();
	}
	
	private void initLinkBox() {
		linkCheckBox = new JCheckBox();
		linkCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_link_enabled.gif")));
		linkCheckBox.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_link_disabled.gif")));
		linkCheckBox.setSize(11, 6);
		linkCheckBox.setLocation(6, 24);
		// Not opaque, so the LCD texture painted by the panel shows around the icon.
		linkCheckBox.setOpaque(false);
		linkCheckBox.setSelected(false);
		add(linkCheckBox);
	}
	
	private void initModeBox() {
		modeCheckBox = new JCheckBox();
		modeCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_mode_over.gif")));
		modeCheckBox.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_mode_x_2.gif")));
		// Shown instead of the normal icon whenever the box is disabled.
		modeCheckBox.setDisabledIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/dualsoundplayer/lcd_mode_x.gif")));
		modeCheckBox.setSize(61, 53);
		modeCheckBox.setLocation(41, 10);
		modeCheckBox.setOpaque(false);
		modeCheckBox.setSelected(false);
		add(modeCheckBox);
	}
	
	private JCheckBox getLinkBox() {
		return linkCheckBox;
	}
	
	private JCheckBox getModeBox() {
		return modeCheckBox;
	}

	@Override
	public final void paintComponent(Graphics g) {
		if (lcdBackground != null) {
			g.drawImage(lcdBackground, 0, 0, null);
		}
	}
}
