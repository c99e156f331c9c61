/*
 * An identity PlanarRegion adapter: the inherited getGeometry returns its argument unchanged.
 */
package cdr.geometry.primitives.adapter;

import cdr.geometry.primitives.PlanarRegion;

public class SimplePlanarRegionAdapter extends SimpleGeometryAdapter<PlanarRegion> implements PlanarRegionAdapter<PlanarRegion> {

}
