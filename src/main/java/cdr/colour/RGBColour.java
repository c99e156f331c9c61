/*
 * Stores a colour as a java.awt.Color together with a cached float RGBA array, both replaced
 * together by setRGBA for floats in 0..1 or setRGBAi for integers in 0..255. Color's constructors
 * reject out-of-range channels with IllegalArgumentException, so bad input fails before any field
 * changes. The copy constructor and setColour read the source's float channels, alpha included.
 * getHex goes through HEXColour, and the static factories return a new opaque instance on each
 * call.
 */
package cdr.colour;

import java.awt.Color;

/**
 * RGBColour with canonical RGB values in range [0.0f-1.0f]
 */
public class RGBColour implements Colour {

	private Color colour;
	private final float[] rgba = new float[4];

	public RGBColour() {
		this(1, 1, 1, 1);
	}

	public RGBColour(Colour colour) {
		this(colour.red(), colour.green(), colour.blue(), colour.alpha());
	}

	public RGBColour(float red, float green, float blue) {
		this(red, green, blue, 1f);
	}

	public RGBColour(float red, float green, float blue, float alpha) {
		setRGBA(red, green, blue, alpha);
	}

	public RGBColour(int red, int green, int blue) {
		// Integer channels default to alpha 255, fully opaque.
		this(red, green, blue, 255);
	}

	public RGBColour(int red, int green, int blue, int alpha) {
		setRGBAi(red, green, blue, alpha);
	}

	public void setRGBA(float red, float green, float blue, float alpha) {
		this.colour = new Color(red, green, blue, alpha);
		// getRGBComponents fills all four entries, so integer alpha 128 is cached as about 0.502.
		this.colour.getRGBComponents(rgba);
	}

	public void setRGB(float red, float green, float blue) {
		this.setRGBA(red, green, blue, 1);
	}

	public void setRGBAi(int red, int green, int blue, int alpha) {
		this.colour = new Color(red, green, blue, alpha);
		// Same caching as setRGBA, with alpha converted from the 0..255 integer.
		this.colour.getRGBComponents(rgba);
	}

	public void setRGBi(int red, int green, int blue) {
		this.setRGBAi(red, green, blue, 255);
	}

	@Override
	public void setColour(Colour colour) {
		this.setRGBA(colour.red(), colour.green(), colour.blue(), colour.alpha());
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
		// The hex string holds only the RGB digits, so alpha is lost.
		return new HEXColour(this).getHex();
	}

	/**
	 * A new object is built each call, so a caller that mutates one does not affect others.
	 */
	public static Colour WHITE() {
		return new RGBColour(1f, 1f, 1f);
	}

	public static Colour BLACK() {
		return new RGBColour(0f, 0f, 0f);
	}

	public static Colour RED() {
		return new RGBColour(1f, 0f, 0f);
	}

	public static Colour GREEN() {
		return new RGBColour(0f, 1f, 0f);
	}

	public static Colour BLUE() {
		return new RGBColour(0f, 0f, 1f);
	}

	/**
	 * Brightness must lie in 0..1 or the Color constructor throws.
	 */
	public static Colour GREY(float brightness) {
		return new RGBColour(brightness, brightness, brightness);
	}

	public static Colour YELLOW() {
		return new RGBColour(1f, 1f, 0f);
	}

}
