/*
 * Mutable holder of a waveform style and its colours in public fields the preferences can
 * overwrite; the alpha helpers read the current field each call, so a changed background, alert,
 * positive or shade shows in the next derived colour. border and textPanelBackground are copied
 * from cursor and text once in the constructor, so later changes to cursor or text do not carry
 * over to them.
 */
package solvato;

import java.awt.Color;

/**
 * Colours and drawing style of a waveform (see WaveformPreset): the waveform itself
 * (background), beat markers (alert), positive half (positive), grid marks (cursor, also the
 * hatch border), the play position line (highlight), the panel behind it (text) and the shade
 * over the part already played. The preferences may replace background and alert.
 */
public final class ColorScheme {

    public WaveformStyle style;

    public Color background;

    public Color alert;

    public Color positive;

    public Color cursor;

    public Color border;

    public Color highlight;

    public Color text;

    public Color shade;

    /** Background of the panels around the waveform: the same colour as text. */
    public Color textPanelBackground;

    public ColorScheme(WaveformStyle style, Color background, Color alert, Color positive,
            Color cursor, Color highlight, Color text, Color shade) {
        this.style = style;
        this.background = background;
        this.alert = alert;
        this.positive = positive;
        this.cursor = cursor;
        this.border = cursor;
        this.highlight = highlight;
        this.text = text;
        this.textPanelBackground = text;
        this.shade = shade;
    }

    /** The waveform colour. */
    public final Color getStyledBackground() {
        return background;
    }

    public final Color getLighterBackground() {
        return background.brighter();
    }

    public final Color backgroundWithAlpha(int alpha) {
        return withAlpha(background, alpha);
    }

    public final Color alertWithAlpha(int alpha) {
        return withAlpha(alert, alpha);
    }

    public final Color positiveWithAlpha(int alpha) {
        return withAlpha(positive, alpha);
    }

    public final Color shadeWithAlpha(int alpha) {
        return withAlpha(shade, alpha);
    }

    private static Color withAlpha(Color c, int alpha) {
        // Keeps the RGB parts and replaces alpha, 0 transparent to 255 opaque; an alpha outside
        // 0..255 makes the Color constructor throw.
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }
}
