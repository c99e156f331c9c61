/*
 * Holds a colour as a hex string decoded by java.awt.Color.decode, caching the float RGBA
 * components. Both constructors and setColour end in setHEX, so hex, colour and rgba are always
 * updated together. setColour takes only the low six hex digits of the packed ARGB value, so alpha
 * is not carried over.
 */
package cdr.colour;

import java.awt.Color;

public class HEXColour implements Colour {

	private Color colour;
	private String hex;
	private final float[] rgba = new float[4];

	public HEXColour() {
		this(new RGBColour(1, 1, 1));
	}

	public HEXColour(Colour colour) {
		this.setColour(colour);
	}

	public HEXColour(String hex) {
		this.setHEX(hex);
	}

	public void setHEX(String hex) {
		// A leading "#" is swapped for "0x", so "#ff8800" becomes "0xff8800"; a string already
		// starting with "0x" is kept as is.
		if (!hex.startsWith("0x"))
			hex = "0x" + hex.replaceFirst("^#", "");
		this.hex = hex;
		this.colour = Color.decode(hex);
		this.colour.getRGBComponents(rgba);
	}
	
	@Override
	public String getHex() { return hex; }

	@Override
	public void setColour(Colour colour) {
		String hex = Integer.toHexString(colour.rgb());
		// For packed ARGB 0xff336699, toHexString gives "ff336699" and the last six digits
		// "336699" keep only RGB; shorter strings still decode to the same value.
		if (hex.length() > 6)
			hex = hex.substring(hex.length() - 6, hex.length());
		this.setHEX("0x" + hex);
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

}
