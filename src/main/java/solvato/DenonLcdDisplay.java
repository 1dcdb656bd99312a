package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.hc4500.LCD_DIGITS;
import com.solvato.preferences.SystemPreferences;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.Receiver;

/**
 * <p>
 * Denon-Settlement
 * </p>
 */

public final class DenonLcdDisplay {

  Logger logger = Logger.getLogger(getClass().getName());

  /** DenonLcdDisplay instance */
  private static DenonLcdDisplay instance;

  /** The receiver to send messages */
  Receiver receiver;

  /** Timer for scrolling tasks */
  private Timer timerLine1;

  /** Timer for scrolling tasks */
  private Timer timerLine2;

  /** TimerTask for scrolling first line */
  private TimerTask taskLine1;

  /** TimerTask for scrolling second line */
  private TimerTask taskLine2;

  /** Time to stay at beginning of scrolling */
  @SuppressWarnings("unused")
  private static int startPauseMs = 1000;

  /** Time to stay at end of scrolling */
  @SuppressWarnings("unused")
  private static int endPauseMs = 1000;

  /** Period for scrolling steps */
  private static int scrollPeriodMs = 200;

  /** Charcount per line */
  private static int lineWidth = 12;

  /** Charcount per display */
  private static int displayWidth = 12;

  /** Digit Offset for first line */
  @SuppressWarnings("unused")
  private static int firstLineOffset = 0;

  /** LineId for first line */
  @SuppressWarnings("unused")
  private static int lineOneId = 1;

  /** LineId for second line */
  @SuppressWarnings("unused")
  private static int lineTwoId = 2;

  /**
   * Gets the instance of DenonLcdDisplay
   * 
   * @return the DenonLcdDisplay
   */
  public static synchronized DenonLcdDisplay getInstance() {
    // Created lazily on first call; the method lock stops two first callers from creating separate
    // instances.
    if (instance == null) {
      instance = new DenonLcdDisplay();
    }
    return instance;
  }

  /**
   * Default Constructor
   */
  private DenonLcdDisplay() {
  }

  /**
   * Getter for the receiver to send messages
   * 
   * @return the receiver
   */
  @SuppressWarnings("unused")
  private Receiver getReceiver() {
    return receiver;
  }

  /**
   * Setter for the receiver to send messages
   * 
   * @param recv
   *          the receiver to send messages
   */
  public final void setReceiver(final Receiver recv) {
    receiver = recv;
  }

  /**
   * Clears the whole display.
   * 
   * @param mixerNr
   *          the mixer number
   */
  @SuppressWarnings("unused")
  private void clearDisplay(final int mixerNr) {
    LcdCharSegments segments = LcdCharSegments.SPACE;
    LCD_DIGITS digit;
    MidiStroke msA;
    MidiStroke msB;
    // Digits 1 to 12 form the first line. Each digit takes two control changes, one per 4-bit
    // half; SPACE splits ' ' (0x20) into upper 2 and lower 0.
    for (int i = 1; i < 13; i++) {
      digit = LCD_DIGITS.getDigit(i);
      msA = new MidiStroke();
      msB = new MidiStroke();
      // Mixer numbers are 1-based and the MIDI channel is mixerNr - 1, so mixer 1 uses channel 0.
      msA.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, digit.upperController,
          segments.upperSegments);
      msB.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, digit.lowerController,
          segments.lowerSegments);
      sendStroke(msA);
      sendStroke(msB);
    }
  }

  /**
   * Writes 2 strings to 2 lines (has no check)
   * 
   * @param mixerNr
   *          the mixer number
   * @param first
   *          the first line
   * @param second
   *          the second line
   * 
   */
  public final void writeTwoLines(final int mixerNr, final String first, final String second) {
    // The second line starts at digit offset 12, so it covers digits 13 to 24.
    writeLine(mixerNr, first, 0);
    writeLine(mixerNr, second, 12);
  }

  /**
   * Writes one string to one line
   * 
   * @param mixerNr
   *          the mixer number
   * @param toWriteParam
   *          text to write
   * @param digitOffset
   *          determines which line of the display is writtent to
   */
  private void writeLine(final int mixerNr, final String toWriteParam, final int digitOffset) {
    LCD_DIGITS digit;
    // toWriteParam must not be null. Padding with spaces overwrites characters left over from a
    // longer earlier text.
    String toWrite = toWriteParam;
    // Fill up string to displayable max. lenght
    while (toWrite.length() < displayWidth) {
      toWrite += ' ';
    }

    // At most 12 characters are written and longer text is cut; scrolling is left to
    // scheduleLineText.
    LcdCharSegments segments;
    // Can't write more than 12 chars
    for (int i = 1; i <= Math.min(toWrite.length(), displayWidth); i++) {
      // Get character segments
      segments = LcdCharSegments.forChar(toWrite.charAt(i - 1));

      // Skip is character is unknown
      if (segments != null) {
        // Get LCD digit
        digit = LCD_DIGITS.getDigit(i + digitOffset);
        // When no digit exists for an index, the rest of the line is dropped.
        if (digit == null) {
          return;
        }

        MidiStroke msUpperSeg = new MidiStroke();
        MidiStroke msLowerSeg = new MidiStroke();

        msUpperSeg.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status,
            digit.upperController, segments.upperSegments);
        msLowerSeg.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status,
            digit.lowerController, segments.lowerSegments);

        sendStroke(msUpperSeg);
        sendStroke(msLowerSeg);
      }
    }
  }

  /**
   * Writes one text line per display line to a deon display device
   * 
   * @param mixerNr
   *          the mixer number
   * @param first
   *          first text line to write
   * @param second
   *          second text line to write
   * 
   */
  public final void scheduleLineText(final int mixerNr, final String first, final String second) {

    Timer timer = null;
    TimerTask task = null;
    // Only mixers 1 and 2 keep a scrolling timer; for other numbers no earlier timer is found or
    // stored.
    if (mixerNr == 1) {
      timer = timerLine1;
      task = taskLine1;
    } else if (mixerNr == 2) {
      timer = timerLine2;
      task = taskLine2;
    }

    // The running scroll is cancelled first, or its next step would overwrite the new text.
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }

    boolean schedule = false;

    final int maxLength = Math.max(first.length(), second.length());
    // Scrolls only when a line is longer than 12 characters and the ticker preference is on;
    // otherwise both lines are written once and cut to 12.
    if (maxLength > displayWidth && SystemPreferences.getInstance().sp_isEnableTicker()) {
      if (task != null) {
        task.cancel();
      }

      task = new ScrollingLcdTask(this, maxLength, first, second, mixerNr);
      // A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once, so
      // both are created anew. The first step runs at once, then every 200 ms.
      timer = new Timer();
      timer.schedule(task, 0, scrollPeriodMs);

      schedule = true;
    } else {
      writeTwoLines(mixerNr, first, second);
    }

    if (mixerNr == 1) {
      // The timer is kept only while scrolling; the task is stored in both cases.
      timerLine1 = schedule ? timer : null;
      taskLine1 = task;
    } else if (mixerNr == 2) {
      timerLine2 = schedule ? timer : null;
      taskLine2 = task;
    }
  }

  /**
   * Writes one complete line to display.
   * 
   * @param mixerNr
   *          the mixer number
   * @param line
   *          to write (max. lineWidth * 2)
   */
  @SuppressWarnings("unused")
  private void writeFullWidthLine(final int mixerNr, final String line) {
    LcdCharSegments segments;
    LCD_DIGITS digit;
    String toWrite = line;

    // Fill up string to displayable max. lenght
    while (toWrite.length() < 2 * lineWidth) {
      toWrite += ' ';
    }

    // Cut out characters behind the display area
    if (toWrite.length() > 2 * lineWidth) {
      toWrite = toWrite.substring(0, 2 * lineWidth);
    }

    for (int i = 1; i <= toWrite.length(); i++) {
      // Get character segments
      segments = LcdCharSegments.forChar(toWrite.charAt(i - 1));

      // Skip is character is unknown
      if (segments != null) {
        // Get LCD digit
        digit = LCD_DIGITS.getDigit(i);

        MidiStroke msUpperSeg = new MidiStroke();
        MidiStroke msLowerSeg = new MidiStroke();

        msUpperSeg.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status,
            digit.upperController, segments.upperSegments);
        msLowerSeg.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status,
            digit.lowerController, segments.lowerSegments);

        sendStroke(msUpperSeg);
        sendStroke(msLowerSeg);
      }
    }
  }

  /**
   * Writes any INTEGER value up to TWO digits to the left ENVELOPE display. Use the 2 Byte only
   * aproach, because if we had the Pan Position and the Value in one Byte (Denon Display Model Nr
   * 0) we would get two Bytes anyway.
   * 
   * @param mixerNr
   *          the mixer number
   * @param value
   *          to write
   */
  public final void writeTwoDigitValue(final int mixerNr, final int value) {
    MidiStroke digitOne = new MidiStroke();
    MidiStroke digitTwo = new MidiStroke();
    // more than 2 digits --> split into hundreds and remainder
    if (value > 99) {
      // Values above 99 are split into hundreds on 0x40 and the remainder on 0x41, e.g. 345 gives
      // 3 and 45.
      int a = value / 100;
      int b = value % 100;
      digitOne.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x40, a);
      digitTwo.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x41, b);
    } else { // 2 digits only --> blank leading part
      // 111 blanks the leading field, the same value the clear methods send.
      digitOne.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x40, 111);
      digitTwo.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x41, value);
    }
    // send both values
    sendStroke(digitOne);
    sendStroke(digitTwo);
  }

  /**
   * Writes out a time.
   * 
   * @param mixerNr
   *          the mixer number
   * @param ms
   *          to write
   */
  public final void writeTime(final int mixerNr, final long ms) {

    // Calculate minutes, seconds and milliseconds
    int min = (int) (ms / 1000 / 60);
    int sec = (int) (ms / 1000 % 60);
    // mil holds hundredths, not milliseconds. E.g. 83456 ms gives min 1, sec 23 and mil 45.
    int mil = (int) (ms / 10 % 100);

    // Minutes to first 3 segments
    MidiStroke minutes = new MidiStroke();
    MidiStroke seconds = new MidiStroke();
    MidiStroke mseconds = new MidiStroke();

    minutes.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x42, min);
    // Seconds to second 3 segments
    seconds.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x43, sec);
    // Milliseconds to last 3 segments
    mseconds.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x44, mil);
    // Send strokes
    sendStroke(seconds);

    sendStroke(minutes);

    // For non-negative ms, mil is always 0 to 99, so only a negative ms fails here. Then only the
    // hundredths stroke is dropped, after seconds and minutes were already sent.
    if (mil >= 0 && mil <= 127) {
      sendStroke(mseconds);
    } else {
      logger.info("denon: ms wrong: " + mil + "(" + ms + ")");
    }
  }

  /**
   * Clears the time display.
   * 
   * @param mixerNr
   *          the mixer number
   */
  public final void clearTimeDisplay(final int mixerNr) {
    MidiStroke clearTime = new MidiStroke();
    // Clears 0x42 to 0x44, the fields writeTime fills, with the blank value 111. The one stroke is
    // reused, and each send takes the values set just before it.
    clearTime.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x42, 111);
    sendStroke(clearTime);
    clearTime.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x43, 111);
    sendStroke(clearTime);
    clearTime.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x44, 111);
    sendStroke(clearTime);
  }

  /**
   * Clears the counter display.
   * 
   * @param mixerNr
   *          the mixer number
   */
  public final void clearCounter(final int mixerNr) {
    MidiStroke clearCounter = new MidiStroke();
    // Clears 0x40 and 0x41, the fields writeTwoDigitValue writes.
    clearCounter.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x40, 111);
    sendStroke(clearCounter);
    clearCounter = new MidiStroke();
    clearCounter.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x41, 111);
    sendStroke(clearCounter);
  }

  /**
   * Clears the special fields.
   * 
   * @param mixerNr
   *          the mixer number
   */
  public final void clearSpecialFields(final int mixerNr) {
    MidiStroke clearFields = new MidiStroke();
    // 0x45 is the status arrow, set to 0 as setStatus does for unknown status. 0x46 and 0x47 hold
    // the gain or decimal value and are blanked with 111.
    clearFields.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x45, 0);
    sendStroke(clearFields);
    clearFields.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x46, 111);
    sendStroke(clearFields);
    clearFields.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x47, 111);
    sendStroke(clearFields);
  }

  /**
   * Sends strokes to the receiver
   * 
   * @param stroke
   *          to send
   */
  private void sendStroke(final MidiStroke stroke) {

    // Without a receiver, or once MidiManager is closed, strokes are dropped silently.
    if (receiver == null || MidiManager.closed) {
      return;
    }

    try {
      // The second argument is the timeStamp of Receiver.send. Exceptions are logged and not
      // rethrown, so one failed stroke does not stop the ones after it.
      receiver.send(stroke.getShortMessage(), MidiManager.getInstance().nextId());
    } catch (Exception e) {
      logger.log(Level.WARNING, "", e);
    }
  }

  /**
   * Sends strokes to the receiver to set the status arrow
   * 
   * @param mixerNr
   *          the mixer number
   * @param status
   *          of the denon
   */
  public final void setStatus(final int mixerNr, final int status) {
    MidiStroke statusArrow = new MidiStroke();
    int state;
    // Only 1 and 2 pass through; any other status, negatives included, becomes 0.
    switch (status) {
    case 1:
      state = 1;
      break;
    case 2:
      state = 2;
      break;
    default:
      state = 0;
    }
    statusArrow.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x45, state);
    sendStroke(statusArrow);
  }

  /**
   * Sends strokes to the receiver to set the +- dB value
   * 
   * @param mixerNr
   *          the mixer number
   * @param gain
   *          the new gain value
   */
  public final void setGainValue(final int mixerNr, final double gain) {

    // Set status arrow
    if (gain > 0) {
      // Arrow 1 for positive gain, 2 for negative, 0 for zero or NaN, since NaN fails both
      // comparisons.
      setStatus(mixerNr, 1);
    } else if (gain < 0) {
      setStatus(mixerNr, 2);
    } else {
      setStatus(mixerNr, 0);
    }

    // Absolute gain value as integer
    int gainInt = (int) Math.round(Math.abs(gain) * 100);
    // Each field holds two digits, so the cap of 9999 keeps the high part at most 99. E.g. -3.456
    // gives 346, so higher 3 and lower 46.
    if (gainInt >= 10000) {
      gainInt = 9999;
    }

    // Higher Byte
    int higher = gainInt / 100;

    // Low-Byte
    int lower = gainInt % 100;

    MidiStroke gainHigher = new MidiStroke();
    MidiStroke gainLower = new MidiStroke();

    gainHigher.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x46, higher);
    gainLower.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x47, lower);

    sendStroke(gainHigher);
    sendStroke(gainLower);
  }

  /**
   * Sends strokes to the receiver to set the Fader value.
   * 
   * @param mixerNr
   *          the mixer number
   * @param fader
   *          the new fader value
   */
  public final void setFaderValue(final int mixerNr, final int fader) {
    MidiStroke faderValue = new MidiStroke();
    // The fader value is sent unchanged; its range is not checked here.
    faderValue.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x48, fader);
    sendStroke(faderValue);
  }

  /**
   * Sends strokes to the receiver to set a decimal value
   * 
   * @param mixerNr
   *          the mixer number
   * @param value
   *          the new decimal value
   */
  public final void setDecimalValue(final int mixerNr, final double value) {

    // One decimal
    int valueInt = (int) (value * 10);

    // Leading " ", add filler
    StringBuffer valStr = new StringBuffer(String.valueOf(valueInt).trim());
    // Multiplying by 10 and casting truncates toward zero. Left-padding to four characters makes
    // the first two the higher field and the last two the lower. E.g. 12.34 gives " 123", so
    // higher 1 and lower 23; 5.0 gives "  50" with a blank higher half. With more than four
    // characters only the first four count: 1234.5 gives higher 12 and lower 34.
    int always4Digits = 4;
    int filler = always4Digits - valStr.length();
    for (int i = 0; i < filler; i++) {
      valStr.insert(0, " ");
    }

    String higherStr = valStr.substring(0, 2).trim();
    String lowerStr = valStr.substring(2, 4).trim();

    // An empty half is sent as 111 so that field is blanked rather than showing zero.
    int higher = 111;
    if (higherStr.trim().length() > 0 && !"-".equals(higherStr)) {
      higher = Integer.valueOf(higherStr);
    }

    int lower = 111;
    if (lowerStr.trim().length() > 0) {
      lower = Integer.valueOf(lowerStr);
    }

    MidiStroke high = new MidiStroke();
    MidiStroke low = new MidiStroke();

    high.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x46, higher);
    low.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x47, lower);

    sendStroke(high);
    sendStroke(low);
  }

  /**
   * Clears the status information for display device
   * 
   * @param mixerNr
   *          the mixer number
   */
  @SuppressWarnings("unused")
  private void clearStatus(final int mixerNr) {
    MidiStroke status = new MidiStroke();
    status.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x45, 0);
    sendStroke(status);
  }

  /**
   * Enables or disables the OnOffIndicator for display device.
   * 
   * @param mixerNr
   *          the mixer number
   * @param on
   *          display on
   */
  public final void setOnOffIndicator(final int mixerNr, final boolean on) {
    MidiStroke config = new MidiStroke();
    if (on) {
      // On uses controller 0x4F and off uses 0x4E, both with data 0x21.
      config.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4F, 0x21);
    } else {
      config.setMidiValues(mixerNr - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4E, 0x21);
    }
    sendStroke(config);
  }

}
