/*
 * Paints a dark header bar with fixed colours. One gradient fills the upper half and another fills
 * the rest. Single-pixel highlight lines are drawn near the top, shadow lines near the bottom, and
 * dark border lines along both edges.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Component which paints a gradient header with fixed colors.
 */
public class GradientHeader extends JComponent
{
	private static int preferredHeight = 25;
	private static Color topLight = new Color(0x393939);
	private static Color topDark = new Color(0x2E2E2E);
	private static Color bottomLight = new Color(0x232323);
	private static Color bottomDark = new Color(0x282828);
	private static Color edgeDark= new Color(0x171717);
    private static Color highlight1 = new Color(0x292929);
    private static Color highlight2 = new Color(0x353535);
    private static Color highlight3 = new Color(0x383838);
    private static Color shadow1 = new Color(0x2C2C2C);
    private static Color shadow2 = new Color(0x363636);
	
    @Override 
    public Dimension getPreferredSize() 
    {
	    // Only the height matters here; the width is given as -1.
	    return new Dimension(-1, preferredHeight);
     }
    
    /**
     * Paint light/dark regions. 
     */
	@Override
	protected void paintComponent(Graphics g)
	{
		// Works on a copy of the graphics so the paints and colours set below do not carry over to
		// later painting; the copy is released at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		// Splits at half the height, rounded down. A height of 25 gives h = 12, so the top
		// gradient fills rows 0 to 11 and the bottom fill starts at row 12.
		int h = this.getHeight()/2;
		g2.setPaint(new GradientPaint(0, 0, topLight, 0, h, topDark));
		g2.fillRect(0,0,this.getWidth(),h);
				
		g2.setPaint(new GradientPaint(0,h+1,bottomLight,0,this.getHeight(),bottomDark));
		g2.fillRect(0,h,this.getWidth(),this.getHeight());
	    
		// Highlights:
	    g2.setColor(highlight1);
	    // The three highlight rows (1 to 3) sit just below the top border line on row 0.
	    g2.drawLine(0,1,this.getWidth(),1);
	    g2.setColor(highlight2);
	    g2.drawLine(0,2,this.getWidth(),2);
	    g2.setColor(highlight3);
	    g2.drawLine(0,3,this.getWidth(),3);

	    // Shadows:
	    g2.setColor(shadow1);
	    // With a height of 25, the shadows land on rows 22 and 23, just above the bottom border on
	    // row 24.
	    g2.drawLine(0,this.getHeight()-3,this.getWidth(),this.getHeight()-3);
	    g2.setColor(shadow2);
	    g2.drawLine(0,this.getHeight()-2,this.getWidth(),this.getHeight()-2);
	    // This colour serves both border lines drawn next.
	    g2.setColor(edgeDark);

		// Borders:
	    g2.drawLine(0,0,this.getWidth(),0);
	    g2.drawLine(0,this.getHeight()-1,this.getWidth(),this.getHeight()-1);
		g2.dispose();
	}
}
