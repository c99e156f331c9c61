/*
 * Accumulates a pick query over many candidates: callers pass each object with its geometry to a
 * test overload, then read the best match from getResult.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.Point;
import cdr.mesh.datastructure.Mesh3D;

public interface PickData {
	public void test(Object object, Point position);
	public void test(Object object, BoundedLine line);
	public void test(Object object, PlanarRegion region);
	public void test(Object object, Mesh3D mesh);
	
	public PickResult getResult();
	
	public PickData getNewPickData();
}
