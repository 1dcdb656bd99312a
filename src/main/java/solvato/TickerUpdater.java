/*
 * A Runnable that refreshLabel queues on the event thread. It copies the ticker's text into the
 * label, using an empty string when the text is null, and moves the label to the current scroll
 * offset.
 */
package solvato;

final class TickerUpdater implements Runnable {
                                    private ScrollingLabel ticker;

                                    TickerUpdater(ScrollingLabel ticker) {
                                        this.ticker = ticker;
                                    }

                                    @Override
                                    public final void run() {

                                        this.ticker.label.setText((this.ticker.text != null) ? this.ticker.text : "");

                                        // The y of 0 is replaced by the ticker's baselineY in
                                        // TickerLabel.setLocation. After stopScrolling, the offset
                                        // is 0, which puts the text back at its start.
                                        this.ticker.label.setLocation(this.ticker.scrollOffset, 0);

                                    }

                                }
