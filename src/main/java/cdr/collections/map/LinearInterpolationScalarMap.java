/*
 * Maps a key to a float through the adapter, then rescales it linearly from the input range onto
 * the output range. By default the adapted value is first clamped into the input range. The input
 * range and clamping can be changed between calls to get, but the output range is fixed at
 * construction. The nested SimpleFloat variant supplies a SimpleFloatAdapter so Float keys are
 * used directly.
 */
package cdr.collections.map;

import cdr.collections.adapter.Adapter;
import cdr.collections.adapter.SimpleFloatAdapter;

/**
 * Maps a key, converted to a float by the {@link Adapter}, linearly from the
 * input range onto the output range.
 */
public class LinearInterpolationScalarMap<T> implements ScalarMap<T> {

	private final Adapter<T, Float> adapter;
	private float startInput;
	private float endInput;
	private float startOutput;
	private float endOutput;
	private boolean clampValues;

	public LinearInterpolationScalarMap(Adapter<T, Float> adapter,
			float startInput, float endInput, float startOutput, float endOutput) {
		this.adapter = adapter;
		this.startInput = startInput;
		this.endInput = endInput;
		this.startOutput = startOutput;
		this.endOutput = endOutput;
		// Clamping is on by default, so out-of-range keys map to the nearest output end.
		this.clampValues = true;
	}

	public LinearInterpolationScalarMap(Adapter<T, Float> adapter,
			float startInput, float endInput) {
		// Output defaults to 0..1, making the result the key's fraction of the input range.
		this(adapter, startInput, endInput, 0f, 1f);
	}

	public float getStartInput() {
		return startInput;
	}

	public float getEndInput() {
		return endInput;
	}

	public void setStartInput(float startInput) {
		this.startInput = startInput;
	}

	public void setEndInput(float endInput) {
		this.endInput = endInput;
	}

	public void setClampValues(boolean clampValues) {
		this.clampValues = clampValues;
	}

	@Override
	public Float get(T key) {
		// An empty input range would divide by zero, so it returns the output midpoint without
		// calling the adapter; output 0..1 gives 0.5 for every key.
		if (endInput == startInput) {
			return (startOutput + endOutput) / 2;
		}
		float v = adapter.adapt(key);
		if (clampValues) {
			// Ordering the bounds lets a reversed input range such as 20..10 still clamp
			// correctly.
			float min = Math.min(startInput, endInput);
			float max = Math.max(startInput, endInput);
			v = Math.max(min, Math.min(v, max));
		}
		// Example: input 10..20, output 0..1, adapted 15 gives t 0.5 and result 0.5; 25 clamps to
		// 20 and gives 1.0, or 1.5 unclamped.
		float t = (v - startInput) / (endInput - startInput);
		return startOutput + (t * (endOutput - startOutput));
	}

	public static class SimpleFloat extends LinearInterpolationScalarMap<Float> {

		public SimpleFloat(float startInput, float endInput, float startOutput, float endOutput) {
			super(new SimpleFloatAdapter(), startInput, endInput, startOutput, endOutput);
		}

		public SimpleFloat(float startInput, float endInput) {
			super(new SimpleFloatAdapter(), startInput, endInput);
		}

	}

}
