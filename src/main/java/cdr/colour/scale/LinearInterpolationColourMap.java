/*
 * Turns a key into a colour in two steps: a LinearInterpolationScalarMap maps the key to a float,
 * then the subclass's createColour turns that float into a Colour. The start and end setters and
 * getters read and write that scalar map's input range, so a change reaches every later get.
 */
package cdr.colour.scale;

import cdr.collections.adapter.Adapter;
import cdr.collections.map.LinearInterpolationScalarMap;
import cdr.colour.Colour;

public abstract class LinearInterpolationColourMap<T> implements ColourMap<T> {

	/**
	 * Kept for the object's lifetime; the value setters change it in place rather than replacing
	 * it.
	 */
	private LinearInterpolationScalarMap<T> interpolationMap;
	
	public LinearInterpolationColourMap(
			LinearInterpolationScalarMap<T> interpolationMap) {
		this.interpolationMap = interpolationMap;
	}
	
	public LinearInterpolationColourMap(Adapter<T, Float> adapter, float startInput,
			float endInput, float startHue, float endHue) {
		this(new LinearInterpolationScalarMap<T>(adapter, startInput, endInput, startHue, endHue));
	}

	public LinearInterpolationColourMap(Adapter<T, Float> adapter, float startInput, float endInput) {
		this(new LinearInterpolationScalarMap<T>(adapter, startInput,endInput));
	}

	@Override
	public Colour get(T key) {
		return createColour(this.interpolationMap.get(key));
	}
	
	public void setStartValue(float startValue) {
		this.interpolationMap.setStartInput(startValue);
	}
	
	public void setEndValue(float endValue) {
		this.interpolationMap.setEndInput(endValue);
	}
	
	public float getStartValue() {
		return this.interpolationMap.getStartInput();
	}
	
	public float getEndValue() {
		return this.interpolationMap.getEndInput();
	}

	/**
	 * Receives exactly the float the scalar map produced for the key and decides how it becomes a
	 * colour.
	 */
	protected abstract Colour createColour(float value);

	/**
	 * Float-key variant; still abstract, so a concrete subclass must supply createColour.
	 */
	public static abstract class SimpleFloat extends
			LinearInterpolationColourMap<Float> {

		public SimpleFloat(float startInput, float endInput) {
			super(new LinearInterpolationScalarMap.SimpleFloat(startInput,
					endInput));
		}

		public SimpleFloat(float startInput, float endInput, float startOutput,
				float endOutput) {
			super(new LinearInterpolationScalarMap.SimpleFloat(startInput,
					endInput, startOutput, endOutput));
		}

	}

}
