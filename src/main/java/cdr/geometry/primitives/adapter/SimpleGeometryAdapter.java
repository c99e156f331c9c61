/*
 * An identity adapter where getGeometry, and so adapt, returns the same object it receives.
 */
package cdr.geometry.primitives.adapter;

public class SimpleGeometryAdapter<G> implements GeometryAdapter<G, G> {
	@Override public G getGeometry(G object) {
		return object;
	}
}
