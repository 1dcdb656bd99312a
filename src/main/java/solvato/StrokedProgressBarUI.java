package solvato;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Progress bar whose fill is done by strokes
 *
 */

public final class StrokedProgressBarUI extends BasicProgressBarUI
{

  private boolean painting;

  private Logger logger;

  public StrokedProgressBarUI()
  {
    super();
    Logger.getLogger(getClass().getName());
  }
  
  /**
   * Paint the cells which contain the progress bar fill
   *
   * @param g
   */
  private void paintCells(Graphics g)
  {
    // Strokes need Graphics2D; any other context paints nothing.
    if(!(g instanceof Graphics2D))
    {
      return;
    }

    System.out.println("paint: progressBar.getValue() = "
        + progressBar.getValue());

    Insets b = progressBar.getInsets();
    int barRectWidth = progressBar.getWidth() - (b.right + b.left);
    int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);

    // A bar whose insets leave no width or height paints nothing.
    if(barRectWidth <= 0 || barRectHeight <= 0)
    {
      return;
    }

    int cellLength = getCellLength();
    int cellSpacing = getCellSpacing();

    int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

    // Cast graphics to graphics2d
    Graphics2D g2d = (Graphics2D) g;
    // Set a color
    g2d.setColor(progressBar.getForeground());

    // Only horizontal bars are painted; vertical ones draw no fill.
    if(progressBar.getOrientation() == SwingConstants.HORIZONTAL)
    {
      // A solid stroke is used when there are no gaps; an empty bar always takes the dashed path.
      if(cellSpacing == 0 && amountFull > 0)
      {
        // Paint a single line
        g2d.setStroke(new BasicStroke(barRectHeight, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_BEVEL));
      }
      else
      {
        // Paint a dashed line
        g2d.setStroke(new BasicStroke(barRectHeight,
            BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_BEVEL,
            0f, // No miter limit applied
            new float[]{cellLength, cellSpacing}, // The dashed pattern
            0f // No dash phase
             ));
      }

      // Paint a line from the left edge up to the filled amount
      System.out.println("amountFull = " + amountFull);
      // The stroke is as thick as the bar and centred on it, e.g. height 20 with top inset 2 gives
      // midY 12.
      int midY = (barRectHeight / 2) + b.top;
      // CAP_BUTT keeps the line ending exactly at the filled amount instead of half a stroke
      // beyond.
      g2d.drawLine(b.left, midY, amountFull + b.left, midY);
    }
  }

  @Override
  protected final void installDefaults()
  {
    super.installDefaults(); 
  }

  @Override
  protected final void installListeners()
  {
    super.installListeners();
  }

  /**
   * Subtract minimum value from max
   * 
   * @return
   */

  private int getRange()
  {
    // For example, minimum 0 and maximum 100 give a range of 100.
    int range = progressBar.getMaximum() - progressBar.getMinimum();
    return range;
  }

  @Override
  public final void paintIndeterminate(Graphics g, JComponent c)
  {
    super.paintIndeterminate(g, c);
  }

  @Override
  public final void paintDeterminate(Graphics g, JComponent c)
  {
    paintCells(g);
  }

}
