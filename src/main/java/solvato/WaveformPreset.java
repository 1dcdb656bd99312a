/*
 * Four fixed colour schemes for waveform drawing, one for each view (mix or search) and deck (A or
 * B), all in split style.
 */
package solvato;

import java.awt.Color;

/**
 * Color scheme presets for waveform rendering, by location and deck.
 */
public enum WaveformPreset {
	/**
	 * The A and B presets differ only in their first colour, and mix and search differ only in the
	 * dark 0x111111 versus 0x222222 colour.
	 */
	MIX_WAVEFORM_A(new ColorScheme(WaveformStyle.STYLE_SPLITTED, new Color(0xF9C20F), Color.RED, new Color(0x00EE00), new Color(0x3FCCCCCC, true), Color.WHITE, new Color(0x111111), new Color(0x7F000000, true))),
	MIX_WAVEFORM_B(new ColorScheme(WaveformStyle.STYLE_SPLITTED, new Color(0xFEE289), Color.RED, new Color(0x00EE00), new Color(0x3FCCCCCC, true), Color.WHITE, new Color(0x111111), new Color(0x7F000000, true))),
	SEARCH_WAVEFORM_A(new ColorScheme(WaveformStyle.STYLE_SPLITTED, new Color(0xF9C20F), Color.RED, new Color(0x00EE00), new Color(0x3FCCCCCC, true), Color.WHITE, new Color(0x222222), new Color(0x7F000000, true))),
	/**
	 * Colours created with true keep their alpha byte, so 0x3FCCCCCC is light grey at about a
	 * quarter opacity and 0x7F000000 is half-transparent black.
	 */
	SEARCH_WAVEFORM_B(new ColorScheme(WaveformStyle.STYLE_SPLITTED, new Color(0xFEE289), Color.RED, new Color(0x00EE00), new Color(0x3FCCCCCC, true), Color.WHITE, new Color(0x222222), new Color(0x7F000000, true)));

	public ColorScheme style;

	WaveformPreset(ColorScheme style) {
		this.style = style;
	}
}
