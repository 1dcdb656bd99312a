/*
 * Drives a repeating fade on the LCD screen. createFader builds a Fader in HOLD mode with REVERSE
 * repeat behaviour and a repeat count of -1, and registers this object as its listener. Each level
 * passed to onFade is stored in the screen's LCD UI, which is then repainted.
 */
package solvato;

public final class TickerFadeAnimation extends FadeTransition {
                                    private LcdScreen owner;

                                    private TickerFadeAnimation(LcdScreen screen) {
                                        owner = screen;
                                    }

                                    @Override
                                    protected final void createFader() {
                                        fader = new Fader(1000, this);
                                        fader.setInitialDelay(500);
                                        fader.setMode(FaderMode.HOLD);
                                        fader.setRepeatBehavior(RepeatBehavior.REVERSE);
                                        fader.setRepeatCount(-1.0);
                                        fader.setListener(this);
                                    }

                                    @Override
                                    public final void onFade(float fade) {
                                        // The level is stored before the repaint, so the screen
                                        // draws with the new value.
                                        owner.getLcdUi().setFadeLevel(fade);
                                        owner.repaint();
                                    }

                                }
