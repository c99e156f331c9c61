/*
 * Checks conversions between the RGB, hex, HSV and HSL colour models, and the colour maps that
 * turn a float value into a colour. Each test builds colours from known components. It then
 * compares float channels within EPS, or integer channels through assertRGB, so any change in how
 * 0..1 is rounded to 0..255 shows up as an off-by-one integer.
 */
package cdr.colour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.jcolorbrewer.ColorBrewer;
import org.junit.jupiter.api.Test;

import cdr.colour.scale.FixedColourMap;
import cdr.colour.scale.LinearInterpolationColorBrewerBinMap;
import cdr.colour.scale.LinearInterpolationColorBrewerGradientMap;
import cdr.colour.scale.LinearInterpolationHueColourMap;
import cdr.colour.scale.LinearInterpolationPaletteGradientColourMap;

/** Colour models and conversions, and colour maps. */
class ColourTest {

	/**
	 * 1e-5 is far below one 8-bit step of 1/255, so a channel that is a whole integer level off
	 * still fails.
	 */
	private static final float EPS = 1e-5f;

	/**
	 * Compares the three integer channels as one list, so a failure message shows all three
	 * instead of stopping at the first mismatch.
	 */
	private static void assertRGB(int r, int g, int b, Colour colour) {
		assertEquals(Arrays.asList(r, g, b),
				Arrays.asList(colour.redInteger(), colour.greenInteger(), colour.blueInteger()));
	}

	@Test
	void conversionsOfKnownColours() {
		// orange: RGB (255, 128, 0) is hex ff8000
		RGBColour orange = new RGBColour(255, 128, 0);
		assertEquals(1f, orange.red(), EPS);
		// 128/255 is about 0.50196, not 0.5, so green is kept as the exact byte fraction.
		assertEquals(128 / 255f, orange.green(), EPS);
		assertEquals("0xff8000", orange.getHex());
		assertRGB(255, 128, 0, new HEXColour("ff8000"));
		assertRGB(255, 128, 0, new HEXColour("0xFF8000"));
		// rgb() packs alpha into the top byte; a hex string with no alpha gives an opaque 0xff
		// there, which makes the Java int negative.
		assertEquals(0xffff8000, new HEXColour("ff8000").rgb());

		// HSV: red is hue 0, green 1/3, blue 2/3; a grey has no saturation
		HSVColour blue = new HSVColour(RGBColour.BLUE());
		assertEquals(2 / 3f, blue.hue(), EPS);
		assertEquals(1f, blue.saturation(), EPS);
		assertEquals(1f, blue.value(), EPS);
		assertRGB(0, 255, 0, new HSVColour(1 / 3f, 1, 1));
		// With saturation 0 the hue has no effect, so hue 0.7 still gives the grey whose three
		// channels all equal the value, 128.
		assertRGB(128, 128, 128, new HSVColour(0.7f, 0, 128 / 255f));
		HSVColour dim = new HSVColour(0, 1, 1);
		dim.setValue(0.5f);
		// Halving the value of pure red gives 0.5 × 255 = 127.5 on the red channel, which rounds
		// to 128.
		assertRGB(128, 0, 0, dim);

		// HSL: pure hues have lightness 1/2, white lightness 1, silver is a grey of lightness 0.75
		float[][] rgb = { { 1, 0, 0 }, { 0, 1, 1 }, { 1, 0, 1 }, { 1, 1, 0 }, { 1, 1, 1 }, { .75f, .75f, .75f } };
		float[][] hsl = { { 0, 1, .5f }, { .5f, 1, .5f }, { 5 / 6f, 1, .5f }, { 1 / 6f, 1, .5f }, { 0, 0, 1 }, { 0, 0, .75f } };
		// Each row goes RGB to HSL and back, so the loop checks both the derived hue, saturation
		// and lightness and that the round trip restores the RGB.
		for (int i = 0; i < rgb.length; i++) {
			HSLColour colour = new HSLColour(new RGBColour(rgb[i][0], rgb[i][1], rgb[i][2]));
			assertEquals(hsl[i][0], colour.hue(), EPS);
			assertEquals(hsl[i][1], colour.saturation(), EPS);
			assertEquals(hsl[i][2], colour.lightness(), EPS);
			assertEquals(rgb[i][0], colour.red(), EPS);
			assertEquals(rgb[i][1], colour.green(), EPS);
			assertEquals(rgb[i][2], colour.blue(), EPS);
		}
		// dark green: hue 1/3, lightness 1/4
		assertRGB(0, 128, 0, new HSLColour(1 / 3f, 1, 0.25f));
		assertEquals("0x00ff00", new HSLColour(1 / 3f, 1, 0.5f).getHex());

		Colour halfRed = RGBColour.RED().withAlpha(0.5f);
		// Alpha 0.5 rounds to 128 the same way colour channels do, and the conversion to HSV keeps
		// the alpha.
		assertEquals(128, halfRed.alphaInteger());
		assertEquals(0.5f, new HSVColour(halfRed).alpha(), EPS);
		HSVColour halfHSV = new HSVColour(0, 1, 1, 0.5f);
		assertEquals(128, halfHSV.alphaInteger());
		// Alpha 128 is 0x80 in the top byte, ahead of ff0000 for red.
		assertEquals(0x80ff0000, halfHSV.rgb());
	}

	@Test
	void hueMapRunsFromBlueToRed() {
		LinearInterpolationHueColourMap.SimpleFloat hue = new LinearInterpolationHueColourMap.SimpleFloat(0, 10);
		// The hue map runs from blue at the start of 0..10 to red at the end, with green at the
		// midpoint 5.
		assertRGB(0, 0, 255, hue.get(0f));
		assertRGB(0, 255, 0, hue.get(5f));
		assertRGB(255, 0, 0, hue.get(10f));
		// outside the range the ends hold
		assertRGB(255, 0, 0, hue.get(25f));
		assertRGB(0, 0, 255, hue.get(-3f));
		hue.setEndValue(20);
		// Moving the end to 20 makes 10 the new midpoint, so green now appears there.
		assertRGB(0, 255, 0, hue.get(10f));
	}

	@Test
	void paletteMapsGiveTheEndColoursAtTheEnds() {
		// ColorBrewer Blues runs from f7fbff to 08306b in 9 colours
		LinearInterpolationColorBrewerGradientMap gradient = new LinearInterpolationColorBrewerGradientMap(
				ColorBrewer.Blues, 0, 1, false);
		assertEquals(0xfff7fbff, gradient.get(0f).rgb());
		assertEquals(0xff08306b, gradient.get(1f).rgb());
		// one eighth of the way is the second colour, deebf7
		assertEquals(0xffdeebf7, gradient.get(0.125f).rgb());
		LinearInterpolationColorBrewerGradientMap reversed = new LinearInterpolationColorBrewerGradientMap(
				ColorBrewer.Blues, 0, 1, true);
		// The reverse flag swaps which end colour each bound gets.
		assertEquals(0xff08306b, reversed.get(0f).rgb());
		assertEquals(0xfff7fbff, reversed.get(1f).rgb());

		// 9 bins over 0..9: each unit interval is one colour, the end belongs to the last bin
		LinearInterpolationColorBrewerBinMap bins = new LinearInterpolationColorBrewerBinMap(ColorBrewer.Blues, 0, 9);
		// Bin width is (9 − 0) / 9 = 1, so 0.9 falls in bin 0 and 1.1 in bin 1.
		assertEquals(0xfff7fbff, bins.get(0.9f).rgb());
		assertEquals(0xffdeebf7, bins.get(1.1f).rgb());
		assertEquals(0xff08306b, bins.get(9f).rgb());
		assertEquals(9, ColorBrewers.getColourList(ColorBrewer.Blues).size());

		// a two-colour gradient is grey half way
		LinearInterpolationPaletteGradientColourMap grey = new LinearInterpolationPaletteGradientColourMap(
				Arrays.asList(RGBColour.BLACK(), RGBColour.WHITE()), 0, 10);
		// Halfway from black to white every channel is 0.5; at 2.5 of 10 it is 0.25.
		assertEquals(0.5f, grey.get(5f).red(), EPS);
		assertEquals(0.25f, grey.get(2.5f).blue(), EPS);

		Colour fixed = RGBColour.YELLOW();
		// assertSame shows that the fixed map returns the very instance it was given, whatever the
		// input.
		assertSame(fixed, new FixedColourMap(fixed).get(42f));
	}
}
