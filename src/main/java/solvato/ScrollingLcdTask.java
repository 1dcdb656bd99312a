package solvato;

import java.util.TimerTask;
import java.util.logging.Level;

/**
 * Task for scrolling text on LCD display
 */
final class ScrollingLcdTask extends TimerTask {

  /** Scrolling position */
  private int scrollPosition = 0;

  /** Scrolling step */
  private int scrollStep = 1;

  /** Maximum scroll length */
  private int maxLength;

  /** Top Text */
  private String textTop;

  /** Bottom Text */
  private String textBottom;

  /** Line id (mixer number of the display) */
  private int lineId;

  /** DenonLcdDisplay to write to */
  private DenonLcdDisplay owner;

  /**
   * Defaul constructor
   * 
   * @param parent
   *          the parent
   * @param max
   *          maximum text length
   * @param top
   *          the top text
   * @param bottom
   *          the bottom text
   * @param line
   *          the line
   */
  ScrollingLcdTask(final DenonLcdDisplay parent, final int max, final String top, final String bottom,
      final int line) {
    super();
    this.owner = parent;
    maxLength = max;
    textTop = top;
    textBottom = bottom;
    lineId = line;
  }

  /**
   * Run for task
   */
  @Override
  public final void run() {
    // Each text starts moving once the position passes maxLength minus its own length, and stops
    // at its last 12 characters, so both lines reach their end together. E.g. with maxLength 20, a
    // 15-character text stays at index 0 up to position 5 and shows from index 3 at position 8.
    int top = Math.max(0, Math.min(scrollPosition - maxLength + textTop.length(),
        textTop.length() - 12));
    int bottom = Math.max(0, Math.min(scrollPosition - maxLength + textBottom.length(),
        textBottom.length() - 12));
    owner.writeTwoLines(lineId, textTop.substring(top), textBottom.substring(bottom));
    if (scrollPosition == 0) {
      try {
        // The sleep runs on the Timer thread, so it holds the first frame about a second and
        // delays the following steps.
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        // Log
        owner.logger.log(Level.WARNING, "", e);
      }
    }
    scrollPosition += scrollStep;
    // With maxLength 20, positions 0 to 8 are shown; then the last frame is held and scrolling
    // restarts.
    if (scrollPosition > maxLength - 12 || scrollPosition < 0) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        // Log
        owner.logger.log(Level.WARNING, "", e);
      }
      scrollPosition = 0;

    }
  }
}
