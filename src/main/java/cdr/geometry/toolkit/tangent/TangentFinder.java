package cdr.geometry.toolkit.tangent;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Vector2D;

import java.util.Arrays;

/**
 * Find the tangents from a point to a circle as well as between circles.
 *
 */
public class TangentFinder {

	public PointCircleTangents findTangents(Point2D point, Circle2D circle) {
		return findTangents(point, circle, false);
	}

	/**
	 * With the circle first, segments run from tangent point to point. LEFT and RIGHT swap to suit
	 * that direction, but the points are computed identically.
	 */
	public PointCircleTangents findTangents(Circle2D circle, Point2D point) {
		return findTangents(point, circle, true);
	}
	
	private PointCircleTangents findTangents(Point2D point, Circle2D circle, boolean reverse) {
		Point2D center = circle.center();
		
		Vector2D uVector = center.subtractPoint(point, null);
		
		float d2 = uVector.getSquareMagnitude();
		float d = (float) Math.sqrt(d2);
		
		float r = circle.radius();
		
		// A point on or inside the circle has no tangent, so getTangent always returns null.
		if(d <= r) {
			return new PCEmptyTangents();
		}

		float r2 = r*r;
		
		//dx = r^2/d
		float dx = r2/d;
		
		// dx is the distance from the centre back to the chord through both tangent points, and u
		// is that chord's fraction along point-to-centre. E.g. point (0,0), centre (5,0), r=3:
		// dx=1.8, u=0.64, mid=(3.2,0).
		float u = 1-dx/d;
		
		Point2D mid = new ArrayPoint2D(point.x() + uVector.dx() * u, point.y() + uVector.dy() * u);
		
		//dy = sqrt(r^2 - dx^2)
		float dy = (float) Math.sqrt(r2 - dx*dx);

		float v = dy/d;
		
		// uVector turned clockwise and scaled to length dy. In the example, v=0.48 gives (0,-2.4),
		// so right=(3.2,-2.4) and left=(3.2,2.4).
		Vector2D rightVector = new ArrayVector2D(v * uVector.dy(), -v * uVector.dx());

		Point2D right = mid.addVector(rightVector, null);
		
		// Flips rightVector in place, so right must be computed before this.
		rightVector.reverse();
		
		Point2D left = mid.addVector(rightVector, null);
		
		return new PCTangents(reverse, center, point, left, right);
	}
	
	/** Find the tangents between Circles and return a choice of tangent which are anticlockwise as well as clockwise
	 * 
	 * @param start Circle at the start
	 * @param end Circle at the end.
	 * @return return the possible tangents.
	 */
	public CircleCircleTangents findTangents(Circle2D start, Circle2D end) {
		
        double x1 = start.center().x();
        double y1 = start.center().y();
        double r1 = start.radius();
        double x2 = end.center().x();
        double y2 = end.center().y();
        double r2 = end.radius();
        
        double[][] res = CircleTangents.getTangents(x1, y1, r1, x2, y2, r2);
		
		return   new CCTangents(start.center(), end.center(), res);
	}

	private static class PCEmptyTangents implements PointCircleTangents {

		@Override
		public PointCircleTangent getTangent(TangentOrientation orientation) {
			return null;
		}

	}
	
	private static class PCTangents implements PointCircleTangents {
		private final boolean reverse;
		private final Point2D center;
		private final Point2D point;

		private final Point2D left;
		private final Point2D right;
		
		public PCTangents(boolean reverse, Point2D center, Point2D point, Point2D left, Point2D right) {
			super();
			this.reverse = reverse;
			this.center = center;
			this.point = point;
			
			this.left = left;
			this.right = right;
		}

		/* (non-Javadoc)
		 * @see cdr.geometry.toolkit.tangent.PointCircleTangents#getTangent(cdr.geometry.toolkit.tangent.TangentOrientation)
		 */
		@Override
		public PointCircleTangent getTangent(TangentOrientation orientation) {
			
			if(!reverse) {
				// Any orientation other than LEFT, including null, gives the right point.
				if(orientation == TangentOrientation.LEFT) {
					return new PCTangent(point, center, left);
				}
				
				return new PCTangent(point, center, right);	
			} else {
				// Travelling from the circle to the point the sides swap, so LEFT picks the right
				// point.
				if(orientation == TangentOrientation.LEFT) {
					return new CPTangent(point, center, right);
				}
				
				return new CPTangent(point, center, left);	
			}
		}
	}
	
	private static class PCTangent implements PointCircleTangent {
		protected final Point2D center;
		protected final Point2D point;
		protected final Point2D tangentPoint;

		public PCTangent(Point2D point, Point2D center, Point2D tangentPoint) {
			super();
			this.center = center;
			this.point = point;
			this.tangentPoint = tangentPoint;
		}

		/* (non-Javadoc)
		 * @see cdr.geometry.toolkit.tangent.PointCircleTangent#getTangentPoint()
		 */
		@Override
		public Point2D getTangentPoint() {
			return tangentPoint;
		}

		/* (non-Javadoc)
		 * @see cdr.geometry.toolkit.tangent.PointCircleTangent#getTangentAngle()
		 */
		@Override
		public float getTangentAngle() {
			return tangentPoint.subtractPoint(center, null).theta();
		}

		/* (non-Javadoc)
		 * @see cdr.geometry.toolkit.tangent.PointCircleTangent#getTangent()
		 */
		@Override
		public LineSegment2D getTangent() {
			return new LineSegment2D(point, tangentPoint);
		}
	}

	/**
	 * The circle is the start point.
	 *
	 */
	private static class CPTangent extends PCTangent {
		public CPTangent(Point2D point, Point2D center, Point2D tangentPoint) {
			super(point, center, tangentPoint);
		}

	/* (non-Javadoc)
		 * @see cdr.geometry.toolkit.tangent.PointCircleTangent#getTangent()
		 */
		@Override
		public LineSegment2D getTangent() {
			return new LineSegment2D(tangentPoint, point);
		}
	}

	private static class CCTangents implements CircleCircleTangents {
		private final Point2D centerStart;
		private final Point2D centerEnd;

		private final double[][] res;
		
		public CCTangents(Point2D centerStart, Point2D centerEnd, double[][] res) {
			super();
			this.centerStart = centerStart;
			this.centerEnd = centerEnd;
			this.res = res;
		}

		@Override
		public CircleCircleTangent getTangent(TangentOrientation startOrientation,
				TangentOrientation endOrientation) {

			// Rows come as outer tangents at 0 and 1 and crossing tangents at 2 and 3. Equal
			// orientations pick an outer tangent and mixed ones a crossing tangent.
			int index=0;
			if(startOrientation == TangentOrientation.LEFT) {
				if(endOrientation == TangentOrientation.RIGHT) {
					index = 2;
				} else {
					index = 0;
				}
			} else {
				if(endOrientation == TangentOrientation.RIGHT) {
					index = 1;
				} else {
					index = 3;
				}
			}

			// With overlapping circles only the two outer rows exist, so a crossing request
			// returns null.
			if(index>=res.length) {
				return null;
			}
			
			double [] array = res[index];
			
			if(array == null) {
				return null;
			}
			
			return new CCTangent(centerStart, centerEnd, array);
		}
		
	}
	
	private static class CCTangent implements CircleCircleTangent {
		private final Point2D centerStart;
		private final Point2D centerEnd;
		
		private final double [] array;

		public CCTangent(Point2D centerStart, Point2D centerEnd, double[] array) {
			super();
			this.centerStart = centerStart;
			this.centerEnd = centerEnd;
			this.array = array;
		}

		@Override
		public Point2D getStartTangent() {
			// A new point each call, narrowed from double to float.
			return new ArrayPoint2D((float) array[0], (float) array[1]);
		}

		@Override
		public Point2D getEndTangent() {
			return new ArrayPoint2D((float) array[2], (float) array[3]);
		}

		@Override
		public float getStartAngle() {
			// Angle of the radius from the start centre to its tangent point.
			return getStartTangent().addVector(new ArrayVector2D(-centerStart.x(), -centerStart.y()), null).theta();
		}

		@Override
		public float getEndAngle() {
			return getEndTangent().addVector(new ArrayVector2D(-centerEnd.x(), -centerEnd.y()), null).theta();
		}

		@Override
		public LineSegment2D getTangent() {
			return new LineSegment2D(getStartTangent(), getEndTangent());
		}
	}
	
	/**
	 * Tangent algorithm between circles.
	 *
	 */
	private static class CircleTangents {

	    /**
	     * Returns the Tangent Lines to Two Circles
	     *
	     * @param x1 {number} X Center of the First Circle
	     * @param y1 {number} Y Center of the First Circle
	     * @param r1 {number} Radius of the First Circle
	     * @param x2 {number} X Center of the Second Circle
	     * @param y2 {number} Y Center of the Second Circle
	     * @param r2 {number} Radius of the Second Circle
	     * @return Up to four tangents, each as {startX, startY, endX, endY}
	     */
	    public static double[][] getTangents(double x1, double y1, double r1, double x2, double y2, double r2) {
	        // Also catches one circle inside the other and equal centres, so d below is never
	        // zero.
	        double d_sq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
	        if (d_sq <= (r1 - r2) * (r1 - r2)) {
	            return new double[0][4];
	        }

	        double d = Math.sqrt(d_sq);
	        double vx = (x2 - x1) / d;
	        double vy = (y2 - y1) / d;

	        double[][] res = new double[4][4];
	    	int i=0;
	        for (int sign1 = +1; sign1 >= -1; sign1 -= 2) {
	            // c is the cosine between the centre line and the tangent's unit normal n. sign1
	            // +1 gives outer tangents; -1 gives crossing ones whose end point lies on the
	            // opposite side of the second circle.
	            double c = (r1 - sign1 * r2) / d;

	            // Now we're just intersecting a line with a circle: v*n*x = c, n*x = 1
	            if (c * c > 1.0) {
		                continue;
	            }
	            // Clamped so rounding cannot make the root negative. Touching circles give h=0 and
	            // two equal rows.
	            double h = Math.sqrt(Math.max(0.0, 1.0 - c * c));

	            // E.g. centres (0,0) and (4,0), radii 1: (0,1)-(4,1), (0,-1)-(4,-1),
	            // (0.5,0.866)-(3.5,-0.866), (0.5,-0.866)-(3.5,0.866).
	            for (int sign2 = +1; sign2 >= -1; sign2 -= 2) {
	                double nx = vx * c - sign2 * h * vy;
	                double ny = vy * c + sign2 * h * vx;

	                double[] row = res[i++];
                
	                row[0] = x1 + r1 * nx;
	                row[1] = y1 + r1 * ny;
	                row[2] = x2 + sign1 * r2 * nx;
	                row[3] = y2 + sign1 * r2 * ny;
	            }
	        }

	        // Trimmed to the filled rows: four when circles are apart, two when they overlap.
	        return Arrays.copyOf(res, i);
	    }
}
}
