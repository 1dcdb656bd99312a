/*
 * Opens a 600x400 frame holding this panel, which places one CircleButton by absolute position and
 * paints a filled square near its corner. Clicks on the button show a dialog through
 * ShowMessageAction. traceOutline is a standalone static helper that turns runs of pixels whose
 * band-3 sample is zero or less into rectangles. It unites these rectangles into one Area and
 * offsets the result by a given origin.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class DemoPanel extends JPanel {

    JFrame frame;

    public DemoPanel() {
        super();
        frame = new JFrame(" ");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(600, 400);
        frame.setLocationRelativeTo(null);
        // With a null layout nothing sizes the button, so setSize and setLocation are required or
        // it stays 0x0.
        setLayout(null);
        JButton clearButton = new CircleButton(this);
        clearButton.addActionListener(new ShowMessageAction(this));
        clearButton.setSize(100, 100);
        clearButton.setLocation(100, 100);
        add(clearButton);

        frame.add(this);
        frame.setVisible(true);
    }
    
      private static Area traceOutline(BufferedImage img, Point2D origin) {
         Raster alpha = img.getData( );
         Area shape = new Area( );
         
         Point2D start = null;
         Line2D line;
         Vector lines = new Vector( );
         for(int y = 0; y < alpha.getHeight( ); y++) {
            for(int x = 0; x < alpha.getWidth( ); x++) {
               // Band 3 is read for every pixel, so the image's raster must have at least four
               // bands.
               if(alpha.getSample(x, y, 3) <= 0) {
                  // if there's no line currently being traced, start tracing.
                  if(start == null)
                     start = new Point2D.Double(x, y);
                  // the line reaches the right edge
                  if(x == alpha.getWidth( )-1) {
                     // A run touching the right edge ends one past the last pixel; for example, a
                     // fully matching row of width 4 gives the line (0,y)-(4,y).
                     Point2D end = new Point2D.Double(x+1, y);
                     line = new Line2D.Double(start, end);
                     lines.add(line);
                     start = null;
                  }
               }
               // the traced line ended on the previous pixel
               else if(x > 0) {
                  // Example: a row sampled [255, 0, 0, 255] starts a run at x=1, and at x=3 closes
                  // it as the line (1,y)-(2,y).
                  int previous = alpha.getSample(x-1, y, 3);
                  if(start != null && previous <= 0) {
                     Point2D end = new Point2D.Double(x-1, y);
                     line = new Line2D.Double(start, end);
                     lines.add(line);
                     start = null;
                  }
               }
            }
            // The finished row's runs are merged into shape, then the list and start are reset, so
            // no run carries over into the next row.
            for(int i = 0; i < lines.size( ); i++) {
               Rectangle2D rect= ((Line2D)lines.get(i)).getBounds2D( );
               shape.add(new Area(rect));
            }
            lines.clear( );
            start = null;
         }
         // offset the Area by the given origin.
         AffineTransform at = AffineTransform.getTranslateInstance(
            origin.getX( ), origin.getY( ));
         return shape.createTransformedArea(at);
      }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.fillRect(10, 10, 50, 50);
    }

    private void addDemoButton() {
        setLayout(null);
        JButton clearButton = new CircleButton(this);
        clearButton.addActionListener(new ShowMessageAction(this));
        clearButton.setSize(100, 100);
        clearButton.setLocation(100, 100);
        add(clearButton);
    }

    private static void main() {
        new DemoPanel();
    }

    /**
     * Entry point that delegates to the private no-argument main, which opens the demo.
     */
    public static void main(String[] args) {
        main();
    }
}
