package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.PlanarRegion;

/**
 * A GeometryAdapter fixed to PlanarRegion output, taking objects of any type T.
 */
public interface PlanarRegionAdapter<T> extends GeometryAdapter<PlanarRegion, T> {

}
