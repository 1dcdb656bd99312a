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
 * Single shared writer for the controller displays. Every value is sent as control-change messages
 * on MIDI channel aDeck - 1, so deck 1 uses channel 0 and deck 2 uses channel 1.
 */
public final class DenonLcdWriter {

	Logger logger = Logger.getLogger(getClass().getName());

	Receiver receiver;
	private Timer tickerTimer1;
    private Timer tickerTimer2;
    private Timer scrollTimer1;
    private Timer scrollTimer2;
    private TimerTask tickerTask1;
    private TimerTask tickerTask2;
    private TimerTask scrollTask1;
    private TimerTask scrollTask2;
	private static int startPauseMs =1000;
    private static int endPauseMs =1000;
    private static int stepPeriodMs =200;
    private static int displayChars=12;
    private static int tickerWidth =12;
	private static int modeOff = 0;
    private static int modeOne = 1;
    private static int modeTwo = 2;

	/**
	 * Synchronized so that two threads calling this for the first time still end up with one
	 * instance.
	 */
	public static synchronized DenonLcdWriter getInstance() {
		if (instance == null) {
			instance = new DenonLcdWriter();
		}
		return instance;
	}

	private static DenonLcdWriter instance;

	private DenonLcdWriter() {
	}

	private Receiver getReceiver() {
		return receiver;
	}

	/**
	 * Until a receiver is set, send drops every message without error.
	 */
	public final void setReceiver(Receiver aReceiver) {
		receiver = aReceiver;
	}

	/**
	 * Blanks the first twelve digits of a deck's display line.
	 * 
	 * @param aDeck
	 */
	private void clearLine(int aDeck) {
		// Writes a space to positions 1 to 12 of the deck's line. Each position takes two
		// messages: the row value on digit.upperController, then the column value on digit.lowerController.
		DisplayCharacter ch = DisplayCharacter.CHAR_SPACE;
		for (int charIdx = 1; charIdx < 13; charIdx++) {
			// Position auf dem Display setzen
			LCD_DIGITS digit = LCD_DIGITS.getDigit(charIdx);

			MidiStroke sD1 = new MidiStroke();
			MidiStroke sD2 = new MidiStroke();

			sD1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, digit.upperController, ch.row);

			sD2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, digit.lowerController, ch.column);

			send(sD1);
			send(sD2);
		}
	}
	
	
	/*################################################################
	 *  Controller methods for displaying different data
	 *################################################################
	 */
	
	/**
	 * Displays the given text for a deck from the first digit.
	 * 
	 * @param aDeck
	 * @param aTitle
	 */
	public final void showText(final int aDeck, String aTitle) {
		// Offset 0 puts the first character on digit 1.
		writeText(aDeck, aTitle, 0);
	}

	
	public final void showRightText(final int aDeck, String aTitle) {
		// Offset displayChars (12) puts the first character on digit 13. For example, "AB" lands
		// on digits 13 and 14, followed by ten padding spaces.
		writeText(aDeck, aTitle, displayChars);
	}
	
	/**
	 * Text is padded to at least 12 characters but never cut here; writing stops at the first
	 * position for which getDigit returns null. A null aTitle throws on length().
	 */
	private void writeText(int aDeck, String aTitle, int displayOffset) {
		int charIdx;
		String charString;
		DisplayCharacter ch;
		LCD_DIGITS digit;

		// kurze Titel auffüllen
		int len = displayChars - aTitle.length();
		int filler;
		// Example: "ABC" gets nine spaces to reach 12 characters. Text of 12 or more characters
		// gets no padding.
		for (filler = 0; filler < len; filler++) {
			aTitle = aTitle + ' ';
		}

		// druckbare Zeichen ausgeben
		for (charIdx = 1; charIdx <= aTitle.length(); charIdx++) {
			// aktuelles Zeichen verarbeiten
			charString = String.valueOf(aTitle.charAt(charIdx - 1));

			// A character that fromSymbol does not know sends nothing, but charIdx still advances,
			// so that digit keeps what it showed before.
			if ((ch = DisplayCharacter.fromSymbol(charString)) != null) {
				// Position auf dem Display setzen
				if ((digit = LCD_DIGITS.getDigit(charIdx + displayOffset)) == null) {
					// die definierte Anzahl an Stellen ist erreicht
					return;
				} else {
					MidiStroke sD1 = new MidiStroke();
					MidiStroke sD2 = new MidiStroke();

					sD1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, digit.upperController, ch.row);
					sD2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, digit.lowerController, ch.column);

					send(sD1);
					send(sD2);
				} // end if digit null-check
			} // end if char in set
		} // end while valid char
		
	}

    /**
     * Deck 1 and deck 2 each keep their own ticker timer and task, separate from the scroll
     * timers.
     */
    public final void showTicker(final int aDeck, String aTitle)  {
        TimerTask ticker = null;
        Timer scroller = null;
        
        if(aDeck == 1) {
            scroller = tickerTimer1;
            ticker = tickerTask1;
        } else if (aDeck == 2) {
            scroller = tickerTimer2;
            ticker = tickerTask2;
        }

        // A cancelled Timer cannot schedule again, so a new Timer is created whenever a ticker
        // starts.
        if ( scroller != null) {
            scroller.cancel();
            scroller.purge();
        }
        
        // The trimmed length only decides whether to scroll. The untrimmed text is what gets
        // written.
        int trackNameLength = aTitle.trim().length();
        // The ticker runs only when the trimmed text is longer than tickerWidth (12) and the
        // ticker preference is on. Otherwise the text is written once.
        if (trackNameLength > tickerWidth && SystemPreferences.getInstance().sp_isEnableTicker()) {
            if (null != ticker) {
                ticker.cancel();
            }
            ticker = new TickerTask(this, trackNameLength, aTitle, aDeck); // deck ist line
            scroller = new Timer();
            // The first step runs at once, then every stepPeriodMs (200 ms).
            scroller.schedule(ticker, 0, stepPeriodMs);
        } else {
            // A null timer is stored so the next call has nothing to cancel for this deck.
            scroller=null;
            writeText(aDeck, aTitle, 0);
        }
        
        if(aDeck == 1) {
            tickerTimer1=scroller;
            tickerTask1=ticker;
        } else if (aDeck == 2) {
            tickerTimer2=scroller;
            tickerTask2=ticker;
        }
    }
	
	/**
	 * Same pattern as showTicker, but it uses the scroll timers and writes static text from digit
	 * 13 on.
	 */
	public final void showScrolling(final int aDeck, String aTitle) {
        TimerTask ticker = null;
        Timer scroller = null;
        
        if (aDeck == 1) {
            scroller = scrollTimer1;
            ticker = scrollTask1;
        } else if (aDeck == 2) {
            scroller = scrollTimer2;
            ticker = scrollTask2;
        }

        if ( scroller != null) {
            scroller.cancel();
            scroller.purge();
        }

        int trackNameLength = aTitle.trim().length();
        // The limit is written here as 12 and does not follow displayChars or tickerWidth.
        if (trackNameLength <= 12) {
            showRightText(aDeck, aTitle);
            scroller = null;
        } else {
            if (null != ticker) {
                ticker.cancel();
            }
            ticker = new ScrollTextTask(this, trackNameLength, aTitle, aDeck); // deck ist line
            scroller = new Timer();
            scroller.schedule(ticker, 0, stepPeriodMs);
        }
        
        if (aDeck == 1) {
            scrollTimer1 = scroller;
            scrollTask1 = ticker;
        } else if (aDeck == 2) {
            scrollTimer2 = scroller;
            scrollTask2 = ticker;
        }
	}
	
	/**
	 * OK - displays the given text for a deck from first digit and automatically
	 * clear the rest.
	 * If text is longer than the full length, it is cut off.
	 * @param aDeck
	 * @param aTitle
	 */
	private void writeFullWidth(final int aDeck, String aTitle) {
		int charIdx;
		String charString;
		DisplayCharacter ch;
		LCD_DIGITS digit;

		// Two line widths, 24 characters. The text is padded or cut to exactly that length.
		int fullWidths = displayChars + displayChars;
		
		// kurze Titel auffüllen
		int len = fullWidths - aTitle.length();
		int filler;
		for (filler = 0; filler < len; filler++) {
			aTitle = aTitle + ' ';
		}

		// wenn zu lang, abschneiden
		if (aTitle.length() > fullWidths) {
			aTitle = aTitle.substring(0, fullWidths);
		}
		
		// druckbare Zeichen ausgeben
		for (charIdx = 1; charIdx <= aTitle.length(); charIdx++) {
			// aktuelles Zeichen verarbeiten
			charString = String.valueOf(aTitle.charAt(charIdx - 1));

			if ((ch = DisplayCharacter.fromSymbol(charString)) != null) {
				// Position auf dem Display setzen
				digit = LCD_DIGITS.getDigit(charIdx);

				// digit is used without a null check, so getDigit must return a digit for every
				// position from 1 to 24.
				MidiStroke sD1 = new MidiStroke();
				MidiStroke sD2 = new MidiStroke();

				sD1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, digit.upperController, ch.row);
				sD2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, digit.lowerController, ch.column);

				send(sD1);
				send(sD2);
			} // end if char in set
		} // end while valid char
	}
	
	
	/**
	 * Creates and sends MIDI messages for a number on a deck display.
	 * 
	 * @param aDeck
	 * @param aNumber
	 */
	public final void showNumber(final int aDeck, final int aNumber) {
		MidiStroke sD1 = new MidiStroke();
		MidiStroke sD2 = new MidiStroke();

		int number1;
		int number2;

		// Above 99 the number is split: 123 sends 1 on 0x40 and 23 on 0x41. Each part must fit a
		// MIDI data byte (0 to 127).
		if (aNumber > 99) {
			number1 = aNumber / 100;
			number2 = aNumber % 100;

			// At 99 or below, 0x40 gets 111 and 0x41 gets the number itself.
			sD1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x40, number1);
			sD2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x41, number2);
		} else {
			// die erste Stelle bleibt leer
			number1 = 111;

			sD1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x40, number1);
			sD2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x41, aNumber);
		}

		send(sD1);
		send(sD2);
	}	
	
	/**
	 * OK - create and send MIDI messages for a deck playback time in a time format mm:ss:msms
	 * 
	 * @param aDeck
	 * @param aTime
	 */
	public final void showTime(final int aDeck, final long aTime) {
		MidiStroke sMin = new MidiStroke();
		MidiStroke sSec = new MidiStroke();
		MidiStroke sHun = new MidiStroke();

		// aTime is in milliseconds. Example: 125340 gives 2 minutes, 5 seconds and 34 hundredths.
		// Minutes are not wrapped at 60.
		int ms = (int) (aTime / 1000 / 60);
		int s = (int) (aTime / 1000 % 60);
		int h = (int) (aTime / 10 % 100);

		sMin.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x42, ms);
		sSec.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x43, s);
		sHun.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x44, h);

		// Seconds are sent before minutes. Hundredths are sent last, and only when valid.
		send(sSec);
		send(sMin);

		// h is 0 to 99 for any non-negative aTime, so this check fails only for negative times.
		if (h >= 0 && h <= 127) {
			send(sHun);
		} else {
			logger.info("bome: ms wrong: " + h + "(" + aTime + ")");
		}
	}

	public final void clearTime(final int aDeck) {
		MidiStroke stroke;

		stroke = new MidiStroke();
		// 0x6F is 111, the same value showNumber uses to leave a position empty. It is applied to
		// the three time controls. One stroke object is refilled between sends.
		stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x42, 0x6F);
		send(stroke);
		stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x43, 0x6F);
		send(stroke);
		stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x44, 0x6F);
		send(stroke);
	}
	
	
	public final void clearNumber(final int aDeck) {
		MidiStroke sNB1;
		MidiStroke sNB2;

		sNB1 = new MidiStroke();
		// Blanks both number controls written by showNumber, using 111 (0x6F).
		sNB1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x40, 0x6F);
		send(sNB1);
		sNB2 = new MidiStroke();
		sNB2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x41, 0x6F);
		send(sNB2);
	}
	
	public final void clearLevel(final int aDeck) {
		MidiStroke stroke;

		stroke = new MidiStroke();
		// Value 0 on 0x45 matches mode 0 of setStateIndicator. The two level controls are blanked
		// with 111.
		stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x45, 0x00);
		send(stroke);
		stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x46, 0x6F);
		send(stroke);
		stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x47, 0x6F);
		send(stroke);
	}
	
	
	private void send(MidiStroke aStroke) {
		// Messages are dropped while no receiver is set or MidiManager is closed.
		if ((receiver != null) && !MidiManager.closed) {
			try {
				// The value from nextId() is passed as the time-stamp argument of Receiver.send.
				receiver.send(aStroke.getShortMessage(), MidiManager.getInstance().nextId());
			} catch (Exception ex) {
				// Send failures are only logged, so a failing device never throws into display
				// callers.
				logger.log(Level.WARNING, "", ex);
			}
		}
	}
	
	
	/**
	 * Control state: off, plus, minus
	 * 
	 * @param aDeck
	 * @param mode 	off = 0, plus = 1, minus = two 
	 */
	public final void setStateIndicator(final int aDeck, final int mode) {
		MidiStroke sLVL;
		int stateIndicator;

		stateIndicator = 0;
		// Any mode other than 1 or 2 sends 0, the same as off.
		switch (mode) {
			case 0: {
				stateIndicator = 0;
				break;
			}
			case 1: {
				stateIndicator = 1;
				break;
			}
			case 2: {
				stateIndicator = 2;
				break;
			}
		}
		sLVL = new MidiStroke();
		sLVL.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x45, stateIndicator);
		send(sLVL);
	}

	
	/**
	 * OK - create and send MIDI messages for a deck levels or tempo
	 * 
	 * @param aDeck
	 * @param aValue
	 */
	public final void showLevel(final int aDeck, final double aValue) {
        // Sign picks the indicator: positive gives mode 1, negative gives mode 2, zero gives off.
        if (aValue > 0) {
            setStateIndicator(aDeck, modeOne);
        } else if (aValue < 0) {
            setStateIndicator(aDeck, modeTwo);
        } else {
        	// Reset
            setStateIndicator(aDeck, modeOff);
        }	
        
		MidiStroke sC1 = new MidiStroke();
		MidiStroke sC2 = new MidiStroke();

		// Stellen
		int nC1 = Math.abs((int) aValue);
		
		// Kommastellen
		int nC2 = (int) ((Math.abs(aValue) - nC1) * 100);

		// The magnitude is split into whole part and hundredths, both truncated. Example: -3.5
		// sends 3 and 50. Binary rounding can lose one hundredth: 0.29 gives 28.
		sC1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x46, nC1);
		sC2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x47, nC2);		

		send(sC1);
		send(sC2);           
	}

	public final void showSyncValue(final int aDeck, final int value) {
		MidiStroke sC1;
		sC1 = new MidiStroke();
		// value is passed to control 0x48 unchanged.
		sC1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x48, value);
		send(sC1);
	}


	/**
	 * Shows the magnitude of aLevel times ten as four right-aligned digits across two controls. Example: 12.3
	 * becomes " 123", which sends 1 and 23.
	 */
	public final void showLevelText(final int aDeck, double aLevel) {
		MidiStroke sC1;
		MidiStroke sC2;
		StringBuffer strMini;
		int DIGITS = 4;

		// get control and fraction as 4 digits, leading 0
		strMini = new StringBuffer(String.valueOf((int) (Math.abs(aLevel) * 10)).trim());
		// Left-pads with spaces to four characters. A result of four or more characters gets no
		// padding.
		int commaIdx = DIGITS - strMini.length();
		for (int index = 0; index < commaIdx; index++) {
			strMini.insert(0, " ");
		}

		// check if they can be converted into numbers
		String c1;
		String c2;
		c1 = strMini.substring(0, DIGITS / 2).trim();
		c2 = strMini.substring((DIGITS / 2), DIGITS).trim();

		// 111 is sent for a half that is all blanks. Example: 0.5 becomes "   5", which sends 111
		// and 5.
		int num1 = 111;
		int num2 = 111;

		if (c1.trim().length() > 0) {
			num1 = Integer.valueOf(c1);
		}
		if (c2.trim().length() > 0) {
			num2 = Integer.valueOf(c2);
		}

		// display control and fraction
		sC1 = new MidiStroke();
		sC1.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x46, num1);
		sC2 = new MidiStroke();
		sC2.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x47, num2);
		send(sC1);
		send(sC2);
	}
	
	private void resetStateIndicator(final int aDeck) {
		MidiStroke sLVL;

		sLVL = new MidiStroke();
		// Same message as setStateIndicator with mode 0.
		sLVL.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x45, 0x00);
		send(sLVL);
	}

	
	// switch on and off
	public final void showOnOff(final int aDeck, final boolean on) {
		// On and off use different controls (0x4F and 0x4E) with the same value, 0x21.
		MidiStroke stroke = new MidiStroke();
		
		if (on) {
			stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x4F, 0x21);
		} else {
			stroke.setMidiValues((aDeck - 1), MidiMessageType.CONTROL_CHANGE.status, 0x4E, 0x21);
		}
		send(stroke);
	}	
}
