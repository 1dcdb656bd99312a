/*
 * The label that ScrollingLabel moves. It takes its font from the ticker panel, asks the panel to
 * re-measure after every UI refresh, and pins its y to the panel's baselineY whenever it is moved.
 */
package solvato;

final class TickerLabel extends HeaderLabel {
                                    private ScrollingLabel ticker;

                                    TickerLabel(ScrollingLabel ticker) {

                                        super();

                                        this.ticker = ticker;

                                    }

                                    @Override
                                    public final void updateUI() {

                                        super.updateUI();

                                        // called by the super constructor before the ticker is set
                                        if (this.ticker == null) {
                                            return;
                                        }

                                        // recalculateScroll measures with the panel's font, which
                                        // is the font set here. This keeps the overhang in step
                                        // with what the label draws.
                                        setFont(this.ticker.getFont());

                                        this.ticker.recalculateScroll();

                                    }

                                    @Override
                                    public final void setLocation(int x, int baselineY) {

                                        if (this.ticker.resources != null) {

                                            this.ticker.resources.getElementById("dualsoundplayer,soundplayer,lcd,label", "ticker");

                                        }

                                        // A move to exactly x 5 is dropped, and any other x is
                                        // applied with the ticker's baselineY. The panel's
                                        // FlowLayout.LEFT, with its default 5-pixel gap and zero
                                        // insets, positions the label at x 5, so layout passes do
                                        // not reset the scroll position.
                                        if (x != 5) {

                                            super.setLocation(x, this.ticker.baselineY);

                                        }
                                    }
                                }
