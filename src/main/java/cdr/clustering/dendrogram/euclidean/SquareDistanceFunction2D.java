/*
 * Gives the distance between two points as their squared distance, which orders pairs the same way
 * as plain distance but needs no square root.
 */
package cdr.clustering.dendrogram.euclidean;

import cdr.clustering.distances.ElementDistanceFunction;
import cdr.geometry.primitives.Point2D;

public class SquareDistanceFunction2D implements ElementDistanceFunction<Point2D> {
	@Override
	public float getDistance(Point2D elementA, Point2D elementB) {
		return elementA.getSquareDistance(elementB);
	}
}
