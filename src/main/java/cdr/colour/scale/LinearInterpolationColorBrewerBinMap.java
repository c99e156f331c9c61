package cdr.colour.scale;

import cdr.colour.ColorBrewers;

import org.jcolorbrewer.ColorBrewer;

public class LinearInterpolationColorBrewerBinMap extends
		LinearInterpolationPaletteBinColourMap {

	/**
	 * This creates a colour map based on the discretization of an interval and the coresponding of sub-intervals to the colors of a palette, in other words it preforms linear interpolation on the palette.
	 * 
	 * @param palette
	 *            The palette of colours to use in the interpolation.
	 * @param startInput
	 *            The start of the input domain.
	 * @param endInput
	 *            The end of the input domain.
	 */
	public LinearInterpolationColorBrewerBinMap(ColorBrewer palette,
			float startInput, float endInput) {
		// Each colour in the palette's list gets one bin of the input interval; the binning itself
		// is done by the superclass.
		super(ColorBrewers.getColourList(palette), startInput, endInput);
	}

}
