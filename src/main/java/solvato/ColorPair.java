package solvato;

import java.awt.Color;

public class ColorPair {

	Object first;

	Object second;

	/**
	 * Stores both objects as given; the no-argument constructor leaves both null.
	 */
	public ColorPair(Object key, Object value) {
		this.first = key;
		this.second = value;
	}

	public final Object getFirst() {
		return first;
	}

	public final Object getSecond() {
		return second;
	}

	public ColorPair() {
	}

	/**
	 * Mixes two colors: the hue is taken from the second color unless that one
	 * has no saturation or no brightness, while saturation and brightness stay
	 * mostly those of the first color.
	 * 
	 * @param basicRgb Base color whose saturation and brightness are mostly kept
	 *
	 * @param brighter Color whose hue is taken over
	 *
	 * @return blended color
	 */
	public static Color blendColors(Color basicRgb, Color brighter) {

		float basicHue;

		// transform to HSV colors
		float[] hsvBasic = Color.RGBtoHSB(basicRgb.getRed(), basicRgb.getGreen(), basicRgb.getBlue(), null);

		float[] hsvBright = Color.RGBtoHSB(brighter.getRed(), brighter.getGreen(), brighter.getBlue(), null);

		// check whether we have a
		// grey shade that contains
		// no hue or is even totally
		// white or black
		// in this case simply use
		// the basic color
		if ((hsvBright[1] != 0d) && (hsvBright[2] != 0d)) {

			basicHue = hsvBright[0];

		} else {

			basicHue = hsvBasic[0];

		}

		// mild introduction of brighter
		// color s for mixture of super
		// set and basic color...
		float basicSaturation = (0.9f * hsvBasic[1]) + (0.1f * hsvBright[1]);

		// ...so far a neutral brightness
		// equality will be maintained!
		float basicBrightness = hsvBasic[2];

		// brighten dark colors slightly,
		// darken bright ones slightly
		if (hsvBasic[2] < 0.5) {

			basicBrightness = basicBrightness + 0.05f;

		} else {

			basicBrightness = basicBrightness + -0.05f;

		}

		Color result = Color.getHSBColor(basicHue, basicSaturation, basicBrightness);

		return result;

	}

	/**
	 * A factory method creating and returning a new random color object.
	 * 
	 * @return randomized color
	 */
	public static Color randomColor() {
		// The remainder by 255 keeps each channel in 0 to 254.
		int red = (int) ((Math.random()*1000) % 255);
		int green = (int) ((Math.random()*1000) % 255);
		int blue = (int) ((Math.random()*1000) % 255);
		return new Color(red, green, blue);
	}

}
