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
			
			for (Point2D candidate : points) {
				// Ties on x go to the smaller y, so the start is the lowest of the leftmost
				// points.
				if (candidate.x() < minX || (candidate.x() == minX && candidate.y() < point.y())) {
					minX = candidate.x();
					point = candidate;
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
			
			for (Point2D candidate: points) {
				if (candidate == point)
					continue;
				
				LeftRightState state = endPoint == null ? null : gt.leftRightTest(point, endPoint, candidate);
				// Among collinear candidates the farther one wins, so points inside a hull edge
				// are left out.
				if (endPoint == null || state == LeftRightState.RIGHT || (state == LeftRightState.STRAIGHT 
						&& point.getSquareDistance(candidate) > point.getSquareDistance(endPoint)))
					endPoint = candidate;
			}
			
			
			// at this point, endPoint is on the hull
			point = endPoint;
		} while (point != start);
		
		return convexHull;
	}
}
