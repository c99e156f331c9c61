/*
 * A colour giving each channel as a float and as an integer, plus packed RGB, a hex string and
 * copying from another colour.
 */
package cdr.colour;

public interface Colour {

	public void setColour(Colour colour);

	public float red();

	public int redInteger();

	public float green();

	public int greenInteger();

	public float blue();

	public int blueInteger();

	public float alpha();

	/** Returns alpha in range [0-255] */
	public int alphaInteger();
	
	public int rgb();
	
	public String getHex();

	/**
	 * Builds a new RGBColour and leaves this colour unchanged.
	 */
	public default Colour withAlpha(float alpha) {
		return new RGBColour(red(), green(), blue(), alpha);
	}

}
