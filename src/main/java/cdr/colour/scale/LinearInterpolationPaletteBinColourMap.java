package cdr.colour.scale;

import cdr.colour.Colour;

import java.util.ArrayList;
import java.util.List;

public class LinearInterpolationPaletteBinColourMap extends
		LinearInterpolationColourMap.SimpleFloat {
	
	private List<Colour> palette;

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
	public LinearInterpolationPaletteBinColourMap(List<Colour> palette,
			float startInput, float endInput) {
		// The output range is 0 to size, one unit per colour; with 4 colours a value of 2.7 picks
		// index 2.
		super(startInput, endInput, 0.0f, palette.size());
		// Copied so that later changes to the caller's list do not change the map.
		this.palette = new ArrayList<Colour>(palette);
	}

	@Override
	protected Colour createColour(float value) {
		// Only the very end of the range gives size itself; the min keeps it on the last colour.
		return palette.get(Math.min(palette.size() - 1, (int) value));
	}

}
