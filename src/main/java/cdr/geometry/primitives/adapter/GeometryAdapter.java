/*
 * Lets objects of any type T supply a geometry G, and so serve as an Adapter from T to G. Its
 * adapt method just forwards to getGeometry, so an implementor writes only that method.
 */
package cdr.geometry.primitives.adapter;

import cdr.collections.adapter.Adapter;

public interface GeometryAdapter<G, T> extends Adapter<T, G> {
	public G getGeometry(T object);
	
	// Adapter
	// --------------------------------------------------------------------------------------------
	@Override public default G adapt(T object) {
		return getGeometry(object);
	}
}
