package cdr.colour.scale;

import cdr.colour.Colour;
import cdr.colour.RGBColour;

import java.util.ArrayList;
import java.util.List;

public class LinearInterpolationPaletteGradientColourMap extends
		LinearInterpolationColourMap.SimpleFloat {

	private List<Colour> palette;

	/**
	 * This creates a colour map that blends linearly between the consecutive colours of a palette over an input interval.
	 * 
	 * @param palette
	 *            The palette of colours to use in the interpolation.
	 * @param minInput
	 *            The start of the input domain.
	 * @param maxInput
	 *            The end of the input domain.
	 */
	public LinearInterpolationPaletteGradientColourMap(List<Colour> palette,
			float minInput, float maxInput) {
		// The output ends at size - 1 so that the last index is itself a colour; 3 colours give 0
		// to 2.
		super(minInput, maxInput, 0.0f, palette.size() - 1);
		this.palette = new ArrayList<Colour>(palette);
	}

	@Override
	protected Colour createColour(float input) {
		float frac = (float) (input - Math.floor(input));
		if (frac == 0.0f) {
			get((int) input);
		}
		// A value of 1.25 mixes 75% of colour 1 with 25% of colour 2 in each RGB channel; whole
		// values give floor and ceil as one colour.
		Colour floor = get((int) input);
		Colour ceil = get((int) Math.ceil(input));
		return new RGBColour(floor.red()+frac*(ceil.red()-floor.red()), floor.green()+frac*(ceil.green()-floor.green()), floor.blue()+frac*(ceil.blue()-floor.blue()));
	}

	private Colour get(int index) {
		return palette.get(index);
	}

}
