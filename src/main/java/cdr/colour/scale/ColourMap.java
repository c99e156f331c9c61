/*
 * Types a map from T keys to Colour values; declares nothing new.
 */
package cdr.colour.scale;

import cdr.collections.map.UnmodifiableMap;
import cdr.colour.Colour;

public interface ColourMap<T> extends UnmodifiableMap<T, Colour>
{

}
