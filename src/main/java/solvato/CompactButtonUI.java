/*
 * Draws a small flat button with a centred text label. installDefaults stores the button, sizes it
 * to a 15-pixel square and sets a grey background, black text, a plain 10-point font and a hand
 * cursor, with no border or filled content area. paint then reads font, size and text from that
 * stored button, so installDefaults must run first. It fills layered rectangles with softened
 * edges and draws the caption centred. A test frame shows a CompactButton whose caption follows a
 * text field.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicButtonUI;

import net.miginfocom.swing.MigLayout;

/**
 * UI for a mini-sized button with plain text label.
 */
public final class CompactButtonUI extends BasicButtonUI {

	private static final int BUTTON_SIZE = 15;
	/**
	 * Set by installDefaults; paint reads font, size and text from here instead of its component
	 * argument.
	 */
	private AbstractButton button;
    /**
     * Taken from the graphics context on the first paint and reused afterwards.
     */
    private FontMetrics metrics;

	@Override
	public final void installDefaults(AbstractButton button) {
		this.button = button;
		super.installDefaults(button);
		button.setForeground(Color.black);
		button.setBackground(new Color(0x999999));
		button.setContentAreaFilled(false);
		button.setBorder(null);
		button.setBorderPainted(false);
		button.setPreferredSize(new Dimension(BUTTON_SIZE, BUTTON_SIZE));
		button.setMinimumSize(new Dimension(0, 0));
		button.setMaximumSize(button.getPreferredSize());
		button.setOpaque(false);
		button.setFont(button.getFont().deriveFont(Font.PLAIN, 10f));
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public final void paint(Graphics g, JComponent c) {
		Graphics2D g2 = ((Graphics2D) g);
		// Keeps the background RGB and replaces its alpha with 0x7f, giving a half-transparent
		// version for the outer one-pixel ring.
		g2.setColor(new Color(0x7f000000 | (c.getBackground().getRGB() & 0x00ffffff), true));
		//outer edges
		g2.fillRect(1, 0, c.getWidth() - 2, c.getHeight());
		g2.fillRect(0, 1, c.getWidth(), c.getHeight() - 2);
		g2.setColor(c.getBackground());
		// These opaque fills are inset by two pixels on one axis or one on both. Pixels next to
		// each corner get only the translucent layer, and the corner pixel itself gets none, which
		// softens the edges.
		g2.fillRect(2, 0, c.getWidth() - 4, c.getHeight());
		g2.fillRect(0, 2, c.getWidth(), c.getHeight() - 4);
		g2.fillRect(1, 1, c.getWidth() - 2, c.getHeight() - 2);
		int textX, textY;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2.setFont(button.getFont());
		if (metrics == null) metrics = g2.getFontMetrics();
		textX = Math.round((button.getWidth() - metrics.stringWidth(button.getText())) / 2f);
		// Places the baseline so the glyphs sit vertically centred: a height of 15, ascent of 10
		// and descent of 3 give (15+10-3)/2 = 11.
		textY = (button.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2;
		g2.setColor(button.getForeground());
		g2.drawString(button.getText(), textX, textY);
	}

    /**
     * Opens a window with a text field 400 pixels wide beside a CompactButton whose caption is
     * copied from the field on each key release.
     */
    private static void showTestFrame() {

		CompactButton jTestButton = new CompactButton("+");
		JTextField jTestTextField = new JTextField();
		ButtonTextSync jSync = new ButtonTextSync(jTestButton, jTestTextField);
		jTestTextField.addKeyListener(jSync);

	    JFrame jTestFrame = new JFrame();
	    jTestFrame.setLayout(new MigLayout(""
			    , "[400!, fill, grow][fill, grow]"
			    , "[fill, grow]"
	    ));
	    jTestFrame.add(jTestTextField);
	    jTestFrame.add(jTestButton, "h 0::200, w 0::200");
	    jTestFrame.setSize(600, 200);
	    jTestFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    jTestFrame.setVisible(true);
    }
}
