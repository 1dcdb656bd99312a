package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

public final class ImageProgressBarUI3 extends BasicProgressBarUI
{
  private URL inactiveUrl;

  private URL activeUrl;

  private ImageIcon inactiveIcon;

  private ImageIcon activeIcon;

  private boolean reversed = false;

  private Logger logger;

  /**
   * Create a new ImageProgressBarUI
   */
  public ImageProgressBarUI3()
  {
    super();
    logger = Logger.getLogger(getClass().getName());

    // Both getters below are overridden to return 1 as well.
    setCellLength(1);
    setCellSpacing(1);
  }

  /**
   * Check if the progress bar fill should be reversed
   * 
   * @return
   */
  private boolean isReversed()
  {
    return reversed;
  }

  /**
   * @param reversed the reversed to set
   */
  private void setReversed(final boolean reversed)
  {
    this.reversed = reversed;
  }

  /**
   * @see javax.swing.plaf.basic.BasicProgressBarUI#installDefaults
   */

  @Override
  protected final void installDefaults()
  {
    super.installDefaults();

    logger.finer("Loading Images...");

    // Both images are tracked so their sizes are known before the bar is sized below.
    MediaTracker m = new MediaTracker(progressBar);

    logger.finer("Loading bar image inactive from " + this.inactiveUrl);

    inactiveIcon = ImageUtils.loadSvgForScreen(progressBar, this.inactiveUrl);

    m.addImage(inactiveIcon.getImage(), 0);

    logger.finer("Loading bar image active from " + this.activeUrl);

    activeIcon = ImageUtils.loadSvgForScreen(progressBar, this.activeUrl);

    m.addImage(activeIcon.getImage(), 1);

    try
    {
      m.waitForAll();
    }
    catch(InterruptedException e1)
    {
      e1.printStackTrace();
    }

    if(progressBar != null)
    {
      // Orientation follows the inactive image: wider than tall makes a horizontal bar.
      if(inactiveIcon.getIconWidth() > inactiveIcon.getIconHeight())
      {
        progressBar.setOrientation(SwingConstants.HORIZONTAL);
      }
      else
      {
        progressBar.setOrientation(SwingConstants.VERTICAL);
      }

      // Minimum, maximum and preferred size are all fixed to the image size, so layouts cannot
      // stretch the bar.
      progressBar.setSize(inactiveIcon.getIconWidth(), inactiveIcon.getIconHeight());
      progressBar.setMinimumSize(progressBar.getSize());
      progressBar.setMaximumSize(progressBar.getSize());
      progressBar.setPreferredSize(progressBar.getSize());
      progressBar.setBorderPainted(false);
    }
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
  protected final int getCellLength()
  {
    return 1;
  }

  @Override
  protected final int getCellSpacing()
  {
    return 1;
  }

  /**
   * @see javax.swing.plaf.ComponentUI#paint
   */

  @Override
  public final void paint(Graphics g, JComponent c)
  {
    if(progressBar.isIndeterminate())
    {
      this.paintIndeterminate(g, c);
    }
    else
    {
      this.paintDeterminate(g, c);
    }
  }

  /**
   * @see javax.swing.plaf.basic.BasicProgressBarUI#paintDeterminate
   */
  @Override
  public final void paintDeterminate(Graphics g, JComponent c)
  {
    int value = progressBar.getValue();
    int range = progressBar.getMaximum() - progressBar.getMinimum();
    // The value above the minimum is divided by the range, e.g. value 30 with minimum 0 and range 100 gives 30.0.
    double percentage = (100.0 * (value - progressBar.getMinimum())) / range;

    if(this.inactiveIcon != null && this.activeIcon != null)
    {
      // The inactive image is the background; the active one is then drawn only inside the clip.
      inactiveIcon.paintIcon(c, g, 0, 0);

      if(progressBar.getOrientation() == SwingConstants.VERTICAL)
      {
        // Vertical bars fill from the bottom, e.g. 40% of height 50 gives a 20 pixel strip from y
        // 30.
        int value2 = (int) (percentage * c.getHeight() / 100);
        g.clipRect(0, c.getHeight() - value2, c.getWidth(), value2);
      }
      else
      {
        // The percentage is cut to whole percent first, e.g. 30% of width 200 gives 60.
        int value2 = ((int) percentage) * c.getWidth() / 100;

        if(isReversed())
        {
          // Reversed shows the active image on the left part as wide as the value.
          g.clipRect(0, 0, value2, c.getHeight());
        }
        else
        {
          // Otherwise the active image covers the left part as wide as the value, e.g. 60 of 200.
          g.clipRect(0, 0, value2, c.getHeight());
        }
      }
      activeIcon.paintIcon(c, g, 0, 0);
    }
  }

  /**
   * @see javax.swing.plaf.basic.BasicProgressBarUI#paintIndeterminate
   */
  @Override
  public final void paintIndeterminate(Graphics g, JComponent c)
  {
    super.paintIndeterminate(g, c);
    // Drawn after the superclass so the inactive image stays on top of its output.
    inactiveIcon.paintIcon(c, g, 0, 0);
  }

  /**
   * Set the inactive URL used for loading the icon
   * 
   * @param value
   */
  public final void setInactiveUrl(URL value)
  {
    this.inactiveUrl = value;
  }

  /**
   * Set the active URL used for loading the icon
   * 
   * @param value
   */
  public final void setActiveUrl(URL value)
  {
    this.activeUrl = value;
  }

}
