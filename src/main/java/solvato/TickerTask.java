package solvato;

import java.util.TimerTask;
import java.util.logging.Level;

/**
 * scrolls the text to display if it is longer than the maximum number of characters.
 */
final class TickerTask extends TimerTask {

		private int offset =0; // offset zum etxtanfang
		private int step =1;  // schrittweite
		private int textLength;
		private String text;
		private int line;
		private DenonLcdWriter display;

		TickerTask(final DenonLcdWriter aDisplay, final int aTextLength, final String aText, final int aLine){
			display=aDisplay;
			textLength=aTextLength;
			text=aText;
			line=aLine;
		} 
		
		/**
		 * Shows a 12-character window starting at offset, then moves offset by step on each timer
		 * run.
		 */
		@Override
		public final void run() {		
			int offsetEnd = offset+12;
			if (offsetEnd > (textLength)) {
				offsetEnd = textLength-1;
			}
			String scrolledText = text.substring(offset, offsetEnd);
			display.showText(line, scrolledText);

			// Sleeping inside run holds the timer thread, so the first window stays for the 1 s
			// pause plus one period.
			if (this.offset==0) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException ex) {
					display.logger.log(Level.WARNING, "", ex);
				}
			}

			this.offset=this.offset+this.step;
			// Wraps once the window passes the end. Example: textLength 20 shows offsets 0 to 8,
			// pauses 1 s, then starts at 0 again.
			if (offset>textLength-12 || offset <0) {
				// der zu scrollende Text ist verschwunden, String wieder von vorne anfangen lassen
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException ex) {
					display.logger.log(Level.WARNING, "", ex);
				}
				this.offset=0;
			}

		}
	}
