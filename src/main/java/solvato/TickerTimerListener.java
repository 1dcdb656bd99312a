/*
 * Runs on each ScrollingLabel timer tick. It moves the label one step in the current direction and
 * flips the direction once the offset passes either end of the overhang. It stops the ticker when
 * the text does not overflow, or when sp_isEnableTicker is off and the offset is 0 or above.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TickerTimerListener implements ActionListener {
                                    private ScrollingLabel ticker;

                                    TickerTimerListener(ScrollingLabel ticker) {

                                        this.ticker = ticker;

                                    }

                                    @Override
                                    public final void actionPerformed(ActionEvent e) {

                                        // a disabled ticker still scrolls back until the offset reaches 0
                                        if ((this.ticker.scrollDistance <= 0) || (this.ticker.scrollOffset >= 0 && !SystemPreferences.getInstance().sp_isEnableTicker())) {

                                            this.ticker.stopScrolling();

                                        } else {

                                            // The offset falls by scrollSpeed while moving left
                                            // and rises while moving back.
                                            this.ticker.scrollOffset -= (this.ticker.scrollSpeed * this.ticker.scrollDirection);

                                            // For example, with contentWidth 300 and a panel 200
                                            // wide, the text moves left until the offset reaches
                                            // -101, then back until it reaches 1. Each turn goes
                                            // through setScrollDirection, whose timer restart adds
                                            // the initial pause.
                                            if (this.ticker.scrollOffset < -(this.ticker.contentWidth - this.ticker.panelWidth)) {

                                                this.ticker.setScrollDirection(-1);

                                            } else if (this.ticker.scrollOffset > 0) {

                                                this.ticker.setScrollDirection(1);

                                            }

                                            // The y passed here is replaced by the ticker's
                                            // baselineY inside TickerLabel.setLocation.
                                            this.ticker.label.setLocation(this.ticker.scrollOffset, this.ticker.label.getY());

                                        }
                                    }
  
}
