/*
 * Holds a colour as hue, saturation and lightness, each in 0..1 with hue as a fraction of a turn,
 * plus alpha. Every setter ends in setHSLA, which converts to RGB with HSLToRGB and rebuilds both
 * the java.awt.Color and the cached float RGBA array. setColour goes the other way, converting the
 * incoming float RGB with RGBToHSL first. getHex reuses HEXColour, and test prints RGB to HSL to
 * RGB round trips for nine named colours.
 */
package cdr.colour;

import java.awt.Color;

public class HSLColour implements Colour {

	private Color colour;
	private final float[] hsl = new float[3];
	private final float[] rgba = new float[4];

	public HSLColour() {
		this(1, 1, 1, 1);
	}

	public HSLColour(Colour colour) {
		this.setColour(colour);
	}

	public HSLColour(float hue, float saturation, float lightness, float alpha) {
		this.setHSLA(hue, saturation, lightness, alpha);
	}

	public HSLColour(float hue, float saturation, float lightness) {
		this(hue, saturation, lightness, 1);
	}

	public void setHSLA(float hue, float saturation, float lightness, float alpha) {
		hsl[0] = hue;
		hsl[1] = saturation;
		hsl[2] = lightness;
		final float[] colourRGB = HSLToRGB(hue, saturation, lightness);
		colour = new Color(colourRGB[0], colourRGB[1], colourRGB[2], alpha);
		// getRGBColorComponents fills only the first three entries, so alpha is written separately
		// on the next line.
		colour.getRGBColorComponents(rgba);
		rgba[3] = alpha;
	}

	public void setHSL(float hue, float saturation, float lightness) {
		this.setHSLA(hue, saturation, lightness, 1);
	}

	public void setHue(float hue) {
		// Each single-channel setter reuses the stored values for the other channels.
		this.setHSLA(hue, this.saturation(), this.lightness(), alpha());
	}

	public void setSaturation(float saturation) {
		this.setHSLA(this.hue(), saturation, this.lightness(), alpha());
	}

	public void setLightness(float lightness) {
		this.setHSLA(this.hue(), this.saturation(), lightness, alpha());
	}

	public void setAlpha(float alpha) {
		this.setHSLA(this.hue(), this.saturation(), this.lightness(), alpha);
	}

	@Override
	public void setColour(Colour col) {
		// RGBToHSL writes straight into this object's hsl array, and setHSLA then stores the same
		// values again with the source alpha.
		RGBToHSL(col.red(), col.green(), col.blue(), hsl);
		this.setHSLA(hsl[0], hsl[1], hsl[2], col.alpha());
	}

	@Override
	public float red() {
		return rgba[0];
	}

	@Override
	public int redInteger() {
		return colour.getRed();
	}

	@Override
	public float green() {
		return rgba[1];
	}

	@Override
	public int greenInteger() {
		return colour.getGreen();
	}

	@Override
	public float blue() {
		return rgba[2];
	}

	@Override
	public int blueInteger() {
		return colour.getBlue();
	}

	@Override
	public float alpha() {
		return rgba[3];
	}

	@Override
	public int alphaInteger() {
		return colour.getAlpha();
	}

	@Override
	public int rgb() {
		return colour.getRGB();
	}
	
	@Override
	public String getHex() {
		return new HEXColour(this).getHex();
	}

	public float hue() {
		return hsl[0];
	}

	public float saturation() {
		return hsl[1];
	}

	public float lightness() {
		return hsl[2];
	}

	public float[] RGBToHSL(float r, float g, float b, final float[] hsl) {
		// CMAX CMIN
		float Cmax, Cmin;
		Cmax = Math.max(r, g);
		Cmax = Math.max(Cmax, b);
		Cmin = Math.min(r, g);
		Cmin = Math.min(Cmin, b);
		// delta
		float delta = Cmax - Cmin;
		// H hue
		float h = 0;
		// When channels tie for the maximum, the earlier branch wins; the equality checks give a
		// fixed hue instead of dividing by a zero delta for greys. Example: orange (1, 0.5, 0)
		// gives (0.5 / 1) % 6 / 6 ≈ 0.083.
		if (Cmax == r) {
			if (g == b)
				h = 0;
			else
				h = ((g - b) / delta) % 6 / 6;
		} else if (Cmax == g) {
			if (b == r)
				h = 1f / 3f;
			else
				h = (2 + ((b - r) / delta)) / 6;
		} else {
			if (r == g)
				h = 2f / 3f;
			else
				h = (4 + ((r - g) / delta)) / 6;
		}
		// Only the red branch can go negative: magenta (1, 0, 1) gives -1 / 6 ≈ -0.167, wrapped to
		// about 0.833.
		if (h < 0)
			h += 1;
		// L lightness
		float L = 0.5f * (Cmax + Cmin);
		// S saturation
		float S = 0;
		if (delta != 0) {
			// Greys keep saturation 0, which also avoids 0/0 for pure black or white. Example: (1,
			// 0.5, 0) has L 0.5 and S 1.
			S = delta / (1 - Math.abs(2 * L - 1));
		}
		hsl[0] = h;
		hsl[1] = S;
		hsl[2] = L;
		// The result is returned both through the passed array and as a new array.
		return new float[] { h, S, L };
	}

	public float[] HSLToRGB(float h, float S, float L) {
		// C is the chroma, X the second-largest component before offset, and m the shift that
		// restores lightness; (6 * h) % 2 equals (H / 60) % 2.
		float H = h * 360f;
		float C = S * (1.0f - Math.abs(2 * L - 1));
		float X = C * (1 - Math.abs((6 * h) % 2 - 1));
		float m = L - 0.5f * C;

		float[] RGB = null;

		// Each 60-degree sector picks an ordering of C and X. Hue 1.0 gives sector 6 and falls to
		// the default, where X is 0, producing red as hue 0 would.
		int segment = (int) Math.round(Math.floor(H / 60.0));
		switch (segment) {
		case 0:
			RGB = new float[] { C, X, 0 };
			break;
		case 1:
			RGB = new float[] { X, C, 0 };
			break;
		case 2:
			RGB = new float[] { 0, C, X };
			break;
		case 3:
			RGB = new float[] { 0, X, C };
			break;
		case 4:
			RGB = new float[] { X, 0, C };
			break;
		case 5:
			RGB = new float[] { C, 0, X };
			break;
		default:
			RGB = new float[] { C, X, 0 };
			System.out.println("error converting HSL to RGB");
			break;
		}

		// Example: h 0, S 1, L 0.5 gives C 1, X 0, m 0 and so (1, 0, 0).
		return new float[] { RGB[0] + m, RGB[1] + m, RGB[2] + m };
	}

	/**
	 * Prints each colour's RGB, its HSL and the RGB rebuilt from that HSL, for checking by eye.
	 */
	public static void test() {
		float[][] testColoursRGB = { { 0, 0, 0 }, { 1, 1, 1 }, { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 }, { 1, 1, 0 }, { 0, 1, 1 }, { 1, 0, 1 },
				{ .75f, .75f, .75f } };
		String[] testNames = { "black", "white", "red", "lime", "blue", "yellow", "cyan", "magenta", "silver" };

		for (int i = 0; i < testNames.length; i++) {
			float[] colour = testColoursRGB[i];
			System.out.println(testNames[i]);
			System.out.println("rgb " + colour[0] + ", " + colour[1] + ", " + colour[2]);
			float[] hslColour = new float[3];
			(new HSLColour(0, 0, 0)).RGBToHSL(colour[0], colour[1], colour[2], hslColour);
			System.out.println("hsl " + hslColour[0] + ", " + hslColour[1] + ", " + hslColour[2]);
			HSLColour test = new HSLColour(hslColour[0], hslColour[1], hslColour[2]);
			System.out.println("rgb " + test.red() + ", " + test.green() + ", " + test.blue());
		}

	}

}
