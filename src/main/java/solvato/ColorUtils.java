package solvato;

import java.awt.Color;

public final class ColorUtils {

	/**
	 * mixes the colors in HSB: 90% saturation of the fix color, 10% of the blend color
	 * 
	 * @param fixColor
	 * @param blendColor
	 * @return the blended color
	 */
	public static Color blendColors(Color fixColor, Color blendColor) {
		float[] fix = Color.RGBtoHSB(fixColor.getRed(), fixColor.getGreen(), fixColor.getBlue(), null);
		float[] blend = Color.RGBtoHSB(blendColor.getRed(), blendColor.getGreen(), blendColor.getBlue(), null);
		float hue = 0;
		float sat = 0;
		// With zero saturation or brightness the color is grey or black, so its hue carries no
		// meaning.
		if ((blend[1] == (double) 0) || (blend[2] == (double) 0)) {
			// hue of the blend color is undefined, keep the fix hue
			hue = fix[0];
		} else {
			hue = blend[0];
		}
		// take 90% the sat from the left and 10% from the other
		sat = (0.9f * fix[1]) + (0.1f * blend[1]);
		// move brightness a little towards the middle
		float bright = fix[2];
		// Exactly 0.5 counts as light. The result stays within 0.05 to 0.95.
		if (fix[2] < 0.5f) {
			// dark
			bright += 0.05f;
		} else {
			// light
			bright += -0.05f;
		}
		return Color.getHSBColor(hue, sat, bright);
	}

	public static Color randomColor() {
		int max = 1000;
		int value = 255;
		int r = (int) ((Math.random() * max) % value);
		int g = (int) ((Math.random() * max) % value);
		int b = (int) ((Math.random() * max) % value);
		return new Color(r, g, b);
	}

}
