/*
 * Holds a colour as hue, saturation and value plus alpha, converting with java.awt.Color's HSB
 * methods. Every setter ends in setHSVA, which refreshes the stored components, the Color and the
 * cached float RGBA array. setColour converts the source's integer channels back to HSV, so the
 * copy is limited to 0..255 steps.
 */
package cdr.colour;

import java.awt.Color;

public class HSVColour implements Colour {

	private Color colour;
	private final float[] hsv = new float[3];
	private final float[] rgba = new float[4];

	public HSVColour() {
		this(1, 1, 1, 1);
	}

	public HSVColour(Colour colour) {
		this.setColour(colour);
	}

	public HSVColour(float hue, float saturation, float value, float alpha) {
		this.setHSVA(hue, saturation, value, alpha);
	}

	public HSVColour(float hue, float saturation, float value) {
		this(hue, saturation, value, 1);
	}

	public void setHSVA(float hue, float saturation, float value, float alpha) {
		// getHSBColor returns an opaque colour, so alpha is patched into rgba and the Color is
		// rebuilt with it, letting alphaInteger and rgb report the requested alpha.
		this.colour = Color.getHSBColor(hue, saturation, value);
		hsv[0] = hue;
		hsv[1] = saturation;
		hsv[2] = value;
		this.colour.getRGBColorComponents(rgba);
		rgba[3] = alpha;
		this.colour = new Color(rgba[0], rgba[1], rgba[2], alpha);
	}

	public void setHSV(float hue, float saturation, float value) {
		this.setHSVA(hue, saturation, value, 1);
	}

	public void setHue(float hue) {
		this.setHSVA(hue, this.saturation(), this.value(), alpha());
	}

	public void setSaturation(float saturation) {
		this.setHSVA(this.hue(), saturation, this.value(), alpha());
	}

	public void setValue(float value) {
		this.setHSVA(this.hue(), this.saturation(), value, alpha());
	}

	public void setAlpha(float alpha) {
		this.setHSVA(this.hue(), this.saturation(), this.value(), alpha);
	}

	@Override
	public void setColour(Colour colour) {
		// RGBtoHSB fills this object's hsv array, then setHSVA reapplies those values with the
		// source's float alpha.
		Color.RGBtoHSB(colour.redInteger(), colour.greenInteger(), colour.blueInteger(), hsv);
		this.setHSVA(hsv[0], hsv[1], hsv[2], colour.alpha());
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
		return hsv[0];
	}

	public float saturation() {
		return hsv[1];
	}

	public float value() {
		return hsv[2];
	}

}
