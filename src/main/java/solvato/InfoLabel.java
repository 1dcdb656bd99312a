/*
 * A header label with a fixed look. Each UI refresh first applies the inherited defaults, then
 * sets the font size to 10 points and applies a fixed foreground colour.
 */
package solvato;

import java.awt.Color;

final class InfoLabel extends HeaderLabel {
                                    private LcdScreen owner;

                                    InfoLabel(LcdScreen display, String value) {

                                        super(value);

                                    }

                                    @Override
                                    public final void updateUI() {

                                        super.updateUI();

                                        this.setFont(this.getFont().deriveFont(10F));

                                        this.setForeground(new Color(4473924));

                                    }

                                }
