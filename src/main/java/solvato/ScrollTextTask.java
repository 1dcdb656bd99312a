/*
 * Timer task that scrolls text through a 12-character window on one display line, advancing the
 * window by step on each run. When the position is 0, and again after the last window, the run
 * sleeps for a second before the position wraps to 0. A length of 12 or less shows an empty
 * string.
 */
package solvato;

import java.util.TimerTask;
import java.util.logging.Level;

final class ScrollTextTask extends TimerTask {
  private int position;
  private int step;
  private int textLength;
  private String text;
  private int line;
  private DenonLcdWriter display;

  ScrollTextTask(final DenonLcdWriter display,
      final int length,
      final String text,
      final int line) {
    this.display = display;
    this.position = 0;
    this.step = 1;
    this.textLength = length;
    this.text = text;
    this.line = line;
  }

  public final void run() {
    String visibleText = "";
    if (this.textLength > 12) {
      // The window ends 12 characters after the position while that stays within the given length.
      int end = (this.position + 12 <= this.textLength) ? this.position + 12
          : this.textLength - 1;
      visibleText = this.text.substring(this.position, end);
    }
    this.display.showRightText(this.line, visibleText);
    if (this.position == 0) {
      try {
        // This sleep runs on the timer thread, so it also delays any other task scheduled on the
        // same timer.
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        this.display.logger.log(Level.WARNING, "", e);
      }
    }
    this.position += this.step;
    // With a length of 20, windows start at positions 0 through 8. Position 9 exceeds 20 minus 12,
    // so it triggers the pause and the reset to 0.
    if (this.position > this.textLength - 12 || this.position < 0) {
      try {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        this.display.logger.log(Level.WARNING, "", e);
      }
      this.position = 0;
    }
  }
}
