package cdr.geometry.toolkit.hull;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.tests.GeometryTester;
import cdr.geometry.toolkit.tests.LeftRightState;

/**
 * Finds the convex hull using the gift-wrapping algorithm.
 */
public class GiftWrap implements ConvexHull {
	
	@Override
	public Polygon2D findConvexHull(Iterable<Point2D> points) {
		
		// find the minimum x value
		Point2D point;
		
		{ 
			float minX = Float.MAX_VALUE;
			point = null; 
			
			for (Point2D i : points) {
				if (i.x() < minX || (i.x() == minX && i.y() < point.y())) {
					minX = i.x();
					point = i;
				}
			}
		}

		Polygon2D convexHull = new Polygon2D();
		Point2D endPoint = null, start = point;
		
		GeometryTester gt = new GeometryTester();
		
		// the leftmost point is on the hull after initialization
		do {
			convexHull.appendVertex(point);
			endPoint = null;
			
			// find the point, such that the line from point to endPoint is to the right
			// of each point.
			
			for (Point2D i: points) {
				if (i == point)
					continue;
				
				LeftRightState state = endPoint == null ? null : gt.leftRightTest(point, endPoint, i);
				if (endPoint == null || state == LeftRightState.RIGHT || (state == LeftRightState.STRAIGHT 
						&& point.getSquareDistance(i) > point.getSquareDistance(endPoint)))
					endPoint = i;
			}
			
			
			// at this point, endPoint is on the hull
			point = endPoint;
		} while (point != start);
		
		return convexHull;
	}
}
