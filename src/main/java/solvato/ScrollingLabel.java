/*
 * A transparent panel that shows one line of text in a child TickerLabel. When the text is wider
 * than the panel, a Swing timer slides it left and right. setText measures the text against the
 * panel width in recalculateScroll, then starts the timer only if the text overflows and
 * sp_isEnableTicker is on. On each tick, TickerTimerListener moves the label. TickerUpdater,
 * queued on the event thread, sets the label's text and resets its position.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ScrollingLabel extends JPanel implements ComponentListener {

  String text = "";
  /**
   * The label's current x. It is 0 at rest, goes negative while the text moves left, and is reset
   * to 0 by every recalculation and by stopScrolling.
   */
  int scrollOffset = 0;
  int scrollSpeed = 1;
  /**
   * 16 ms between ticks, after a 1500 ms wait before the first tick. The timer waits that initial
   * delay again after every restart.
   */
  private int timerDelay = 16;
  private Timer timer;
  /**
   * How far the text overhangs the panel: the text width minus the panel width. A value of 0 or
   * less means the text is not scrolled.
   */
  int scrollDistance;
  /**
   * The panel width plus the overhang, which is the measured text width when there is text. For
   * example, text 300 wide in a 200 panel gives an overhang of 100 and a contentWidth of 300.
   */
  int contentWidth;
  int panelWidth;
  private int unusedCounter = 0;
  /**
   * A value of 1 moves the label left on each tick, and -1 moves it back to the right.
   */
  int scrollDirection = 1;
  private int initialDelay = 1500;

  private Logger logger = Logger.getLogger(this.getClass().getName());


  JLabel label;

  ResourceManager resources = ResourceManager.getInstance();
  int baselineY = 8;

  public ScrollingLabel() {
    super();

    this.setLayout(new FlowLayout(FlowLayout.LEFT));
    this.setOpaque(false);
    this.setForeground(Color.white);
    this.addComponentListener(this);

    // The timer is only created here. setText starts it, and each direction change restarts it, so
    // the text pauses for the initial delay at both ends.
    timer = new Timer(this.timerDelay, new TickerTimerListener(this));
    timer.setInitialDelay(this.initialDelay);
    timer.setRepeats(true);

  }

  private void initLayout() {

    this.setLayout(new FlowLayout(FlowLayout.LEFT));
    this.setOpaque(false);
    this.setForeground(Color.white);
    this.addComponentListener(this);
  }

  /**
   * Forwards the colour to the label once it exists. The constructor's call happens before any
   * label exists, so it only sets the panel's own colour.
   */
  @Override
  public void setForeground(Color foreground) {
    super.setForeground(foreground);
    if (this.label != null) {
      this.label.setForeground(this.getForeground());
    }
  }

  private void restartTimer() {
    timer = new Timer(this.timerDelay, new TickerTimerListener(this));
    timer.setInitialDelay(this.initialDelay);
    timer.setRepeats(true);
  }

  /**
   * Restarting also waits the 1500 ms initial delay again, which gives the pause at each turn.
   */
  public final void setScrollDirection(int direction) {

    this.scrollDirection = direction;
    this.timer.restart();
  }

  private int getScrollSpeed() {
    return this.scrollSpeed;
  }

  private void setScrollSpeed(int speed) {
    this.scrollSpeed = speed;
  }

  private int getTimerDelay() {
    return this.timerDelay;
  }

  private void setTimerDelay(int delay) {
    this.timerDelay = delay;
  }


  @Override
  public void componentResized(ComponentEvent componentEvent) {
    this.recalculateScroll();
  }

  @Override
  public void componentMoved(ComponentEvent componentEvent) {
  }

  @Override
  public void componentShown(ComponentEvent componentEvent) {
  }

  @Override
  public void componentHidden(ComponentEvent componentEvent) {
  }

  /**
   * The label gets the font and a new measurement only once it exists. Until then, refreshLabel
   * hands it the panel font when it creates it.
   */
  public final void setTickerFont(Font font) {

    this.setFont(font);

    if (this.label != null) {
      this.label.setFont(font);
      this.recalculateScroll();
    }
  }

  private void setTextInternal(String newText) {

    this.text = newText;
    // New text always starts moving leftwards.
    this.scrollDirection = 1;
    // The measurement runs before refreshLabel creates the label. On the very first call,
    // recalculateScroll therefore returns early, and scrollDistance keeps its previous value until
    // a later resize or text change.
    this.recalculateScroll();
    this.refreshLabel();
  }

  private void refreshLabel() {

    if (this.label == null) {

      this.label = new TickerLabel(this);
      this.label.setForeground(getForeground());
      this.label.setFont(getFont());
      this.add(this.label);

    }

    // The text and position reach the label later on the event thread through TickerUpdater, after
    // the measurement done earlier in the same call.
    SwingUtilities.invokeLater(new TickerUpdater(this));

  }


  final void recalculateScroll() {

    // Both a label and a font are needed. Without them, the previous offset and measurements stay
    // unchanged.
    if (this.label == null || getFont() == null) {
      return;
    }

    this.scrollOffset = 0;
    this.panelWidth = this.getWidth();

    if ((this.text != null) && (this.text.length() > 0)) {

      FontMetrics metrics = this.getFontMetrics(this.getFont());
      // Measures the whole text in the panel's font. For example, text 300 wide in a 200 panel
      // yields 100, and the same text in a 400 panel yields -100, which means no scrolling.
      this.scrollDistance = (int) metrics.getStringBounds(this.text, getGraphics()).getWidth() - this.panelWidth;

    } else {

      this.scrollDistance = 0;

    }

    // Equals the text width when there is text, and the panel width when the text is null or
    // empty.
    this.contentWidth = this.panelWidth + this.scrollDistance;

  }

  public final void setText(String newText) {

    this.setTextInternal(newText);

    // Scrolls only when the text overflows and the ticker is enabled; every
    // other case stops scrolling.
    if (this.scrollDistance > 0) {
      if (SystemPreferences.getInstance().sp_isEnableTicker()) {
        if (!timer.isRunning()) {
          this.timer.start();
        }
      } else {
        this.stopScrolling();
      }
    } else {
      this.stopScrolling();
    }
  }

  /** Shows the text, scrolling it when it is wider than the label (see setText). */
  public final void setScrollingText(String newText) {
    setText(newText);
  }

  /**
   * Stops the timer if it is running, then puts the label back at x 0 through refreshLabel.
   * Calling it again only repeats that reset.
   */
  public final void stopScrolling() {

    if (this.timer.isRunning()) {
      this.timer.stop();
    }

    this.scrollOffset = 0;
    this.refreshLabel();

  }

  /**
   * TickerLabel.setLocation uses this as the y for every move, whatever y its caller passes.
   */
  public final void setBaselineY(int b) {
    this.baselineY = b;
  }

}
