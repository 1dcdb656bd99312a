/*
 * A ScrollingLabel for the LCD screen whose updateUI does nothing, so look-and-feel changes leave
 * it untouched. It still gets the full ScrollingLabel setup, including its timer, from the
 * implicit super constructor.
 */
package solvato;

final class TickerSpacer extends ScrollingLabel {
                                    private LcdScreen owner;

                                    TickerSpacer(LcdScreen display) {
                                    }

                                    @Override
                                    public final void updateUI() {
                                    }

                                }
