/*
 * Colours keys by hue alone: the scalar from the interpolation map becomes the hue of an HSVColour
 * with saturation and value both 1. The nested SimpleFloat fixes the key type to Float by
 * supplying a SimpleFloatAdapter.
 */
package cdr.colour.scale;

import cdr.collections.adapter.Adapter;
import cdr.collections.adapter.SimpleFloatAdapter;
import cdr.colour.Colour;
import cdr.colour.HSVColour;

public class LinearInterpolationHueColourMap<T> extends
		LinearInterpolationColourMap<T> {

	public LinearInterpolationHueColourMap(Adapter<T, Float> adapter, float minInput,
			float maxInput, float minHue, float maxHue) {
		super(adapter, minInput, maxInput, minHue, maxHue);
	}

	public LinearInterpolationHueColourMap(Adapter<T, Float> adapter, float minInput,
			float maxInput) {
		// Without a given hue range, the output runs from 0.6666667 at the start input to 0.0 at
		// the end input.
		super(adapter, minInput, maxInput, 0.6666667f, 0.0f);
	}

	@Override
	protected Colour createColour(float value) {
		return new HSVColour(value, 1.0f, 1.0f);
	}

	public static class SimpleFloat extends LinearInterpolationHueColourMap<Float> {

		public SimpleFloat(float minInput, float maxInput,
				float minHue, float maxHue) {
			super(new SimpleFloatAdapter(), minInput, maxInput, minHue, maxHue);
		}

		public SimpleFloat(float minInput, float maxInput) {
			super(new SimpleFloatAdapter(), minInput, maxInput);
		}
		
	}

}
