/*
 * Holds stroke, fill, opacity and anti-aliasing settings and renders them as the declaration
 * string used for an SVG style attribute. Setting a stroke colour or width turns the stroke on,
 * and setting a fill colour turns the fill on. The enable setters can switch either off again
 * while keeping the stored values.
 */
package cdr.fileIO.svg;

public class SVGStyle
{
	private boolean		hasStroke		= false;
	private final int[]	strokeRGB;
	private Number		strokeWidth;

	private boolean		hasFill			= false;
	private final int[]	fillRGB;

	private Number		opacity;
	private boolean		isAntialiased;

	public SVGStyle()
	{
		// Colour arrays start zeroed, so enabling the stroke or fill without a colour gives black.
		strokeRGB = new int[3];
		fillRGB = new int[3];
		strokeWidth = 0.5;
		opacity = 1.0;
		isAntialiased = true;
	}

	public void setStrokeColour(int r, int g, int b)
	{
		hasStroke = true;
		strokeRGB[0] = r;
		strokeRGB[1] = g;
		strokeRGB[2] = b;
	}

	public void setStrokeWidth(Number strokeWidth)
	{
		hasStroke = true;
		this.strokeWidth = strokeWidth;
	}

	public void setStrokeEnabled(boolean hasStroke)
	{
		this.hasStroke = hasStroke;
	}

	public void setFillColour(int r, int g, int b)
	{
		hasFill = true;
		fillRGB[0] = r;
		fillRGB[1] = g;
		fillRGB[2] = b;
	}

	public void setFillEnabled(boolean hasFill)
	{
		this.hasFill = hasFill;
	}

	public void setOpacity(Number o)
	{
		this.opacity = o;
	}

	public void setAntialiased(boolean b)
	{
		isAntialiased = b;
	}

	private String colourString(int[] rgb)
	{
		return new StringBuilder("rgb(").append(rgb[0]).append(", ").append(rgb[1]).append(", ").append(rgb[2]).append(")").toString();
	}

	@Override
	public String toString()
	{
		// With only the stroke set to 255, 0, 0 on defaults, the result is "stroke: rgb(255, 0,
		// 0); stroke-width: 0.5; fill: none; opacity: 1.0; text-antialised: true". Without a
		// stroke, the stroke-width part is omitted entirely.
		String strokeColour = new StringBuilder("stroke: ").append(hasStroke ? colourString(strokeRGB) : "none").toString();
		String strokeWidth = new StringBuilder("stroke-width: ").append(hasStroke ? this.strokeWidth.doubleValue() : "none").toString();
		String fill = new StringBuilder("fill: ").append(hasFill ? colourString(fillRGB) : "none").toString();
		String opacity = new StringBuilder("opacity: ").append(this.opacity.doubleValue()).toString();
		String antialiased = new StringBuilder("text-antialised: ").append(this.isAntialiased).toString();

		return new StringBuilder().append(strokeColour).append("; ").append(hasStroke ? strokeWidth + "; " : "").append(fill).append("; ").append(opacity).append("; ")
				.append(antialiased).toString();
	}
}
