package cdr.colour.scale;

import cdr.colour.ColorBrewers;

import org.jcolorbrewer.ColorBrewer;

public class LinearInterpolationColorBrewerGradientMap extends
		LinearInterpolationPaletteGradientColourMap {

	/**
	 * This creates a colour map that blends linearly between the consecutive colours of a palette over an input interval.
	 * 
	 * @param palette
	 *            The palette of colours to use in the interpolation.
	 * @param minInput
	 *            The start of the input domain.
	 * @param maxInput
	 *            The end of the input domain.
	 * @param reverse
	 *            Whether the palette colours are used in reverse order.
	 */
	public LinearInterpolationColorBrewerGradientMap(ColorBrewer palette,
			float minInput, float maxInput, boolean reverse) {
		// Only the colour list depends on reverse; the input interval is handed on unchanged, so
		// reversing swaps which colours sit at each end.
		super(ColorBrewers.getColourList(palette, reverse), minInput, maxInput);
	}

}
