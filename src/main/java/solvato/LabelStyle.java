/*
 * A plain holder for one colour and one font, used by the LCD labels. The constructor sets
 * nothing, so both public fields start null until the screen's style-reading code fills them in.
 * Callers such as TimeLabel then read them.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

public final class LabelStyle {
                                    private int cachedWidth;
                                    private int cachedHeight;
                                    public Color color;
                                    public Font font;
                                    private LcdScreen owner;

                                    public LabelStyle(LcdScreen display) {
                                    }

                                }
