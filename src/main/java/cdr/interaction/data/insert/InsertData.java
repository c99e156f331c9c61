package cdr.interaction.data.insert;

import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point3D;
import cdr.interaction.data.pick.PickData;

/**
 * Supplies a position for inserting geometry on a given plane or line, worked out from the input
 * this data was built from.
 */
public interface InsertData {
	/**
	 * Returns the position on the given plane.
	 * @param plane 	the plane
	 * @param result	the point to write the result to (or null if a new point should be created)
	 * @return the position on the given plane (or null if no position could be found)
	 */
	public Point3D getInsertPosition(Plane3D plane, Point3D result);
	
	/**
	 * Returns the position on the given line.
	 * @param line		the line
	 * @param result	the point to write the result to (or null if a new point should be created)
	 * @return the position on the given line (or null if no position could be found)
	 */
	public Point3D getInsertPosition(Line3D line, Point3D result);
	
	/**
	 * Returns fresh pick data built from the same input, so picking can use what insertion uses.
	 */
	public PickData getNewPickData();
}
