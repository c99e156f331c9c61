/*
 * Answers every Float key, null included, with the single colour given at construction, so the map
 * is constant.
 */
package cdr.colour.scale;

import cdr.collections.map.UnmodifiableMap;
import cdr.colour.Colour;

public class FixedColourMap implements UnmodifiableMap<Float, Colour>, ColourMap<Float>
{
	private final Colour colour;
	
	public FixedColourMap(Colour colour)
	{
		this.colour = colour;
	}
	
	@Override
	public Colour get(Float key)
	{
		return this.colour;
	}
}
