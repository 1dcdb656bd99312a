/*
 * Test panel that paints its background with a LabelTextPainter filled red and carrying a fixed
 * text, inside an 800 by 600 frame it creates and shows.
 */
package solvato;

import java.awt.Color;

import org.jdesktop.swingx.JXPanel;

public final class PainterPanel extends JXPanel
{
    private AppIconFrame frame;
    
    public PainterPanel()
    {
        frame = new AppIconFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(3);
        LabelTextPainter painter;
        
        (painter = new LabelTextPainter()).setFillPaint(new Color(0xff0000));
        painter.setText("SolvaTo 3.0");
        setBackgroundPainter(painter);

        frame.add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Builds a new painter with the same fill and text and installs it, replacing whatever
     * background painter the panel had.
     */
    private void buildPainter()
    {
        LabelTextPainter painter;
        
        (painter = new LabelTextPainter()).setFillPaint(new Color(0xff0000));
        painter.setText("SolvaTo 3.0");
        setBackgroundPainter(painter);
    }

    private static void main()
    {
        new PainterPanel();
    }

}
