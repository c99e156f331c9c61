package cdr.geometry.primitives;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A rectangle in the xy plane. Represented by a point for its minimum corner
 * and a point for its maximum corner.
 */
public class Rectangle2D implements Geometry, PlanarRegion, PlanarEdgeRing2D, Points2D {

	/**
	 * Rule: on each axis minPoint is at most maxPoint. Every setter keeps this rule, and width(),
	 * height() and area() rely on it.
	 */
	private final Point2D minPoint;
	private final Point2D maxPoint;

	public Rectangle2D() {
		minPoint = new ArrayPoint2D();
		maxPoint = new ArrayPoint2D();
	}

	public Rectangle2D(Rectangle2D rectangle) {
		this();
		setRectangle(rectangle);
	}

	/**
	 * Creates a rectangle with its dimensions and position determined by the
	 * given points.
	 *
	 * @param pointA - A corner
	 * @param pointB - An opposite corner to point a
	 */
	public Rectangle2D(Point2D pointA, Point2D pointB) {
		this();
		set2Points(pointA, pointB);
	}

	/**
	 * Creates a rectangle at the given corner with the given dimensions.
	 *
	 * @param corner - One corner of the new rectangle
	 * @param dimensions - The dimensions of the new rectangle
	 */
	public Rectangle2D(Point2D corner, Vector2D dimensions) {
		this();
		setCornerDimensions(corner, dimensions);
	}

	/**
	 * Creates a rectangle with the bottom left corner at the given coordinates
	 * and the given dimensions.
	 * 
	 * @param x - The x coordinate of the bottom left corner
	 * @param y - The y coordinate of the bottom left corner
	 * @param width - The width of the new rectangle
	 * @param height - The height of the new rectangle
	 */
	public Rectangle2D(float x, float y, float width, float height) {
		this();
		setCornerDimensions(x, y, width, height);
	}

	@Override
	public int vertexCount() {
		return 4;
	}

	@Override
	public int edgeCount() {
		return 4;
	}

	@Override
	public Iterable<Point2D> iterablePoints() {
		return pointList();
	}

	/**
	 * The corners run (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY), which is
	 * counter-clockwise when y points up.
	 */
	private List<Point2D> pointList() {
		return Arrays.asList(minPoint(), new ArrayPoint2D(maxX(), minY()), maxPoint(), new ArrayPoint2D(minX(), maxY()));
	}

	@Override
	public Iterable<LineSegment2D> iterableEdges() {
		List<Point2D> pointList = pointList();
		Collection<LineSegment2D> edges = new ArrayList<>();
		for (int i = 0; i < pointList.size(); i++) {
			// Index (i + 1) % 4 wraps, so the last edge runs from (minX,maxY) back to the min
			// corner and closes the ring.
			edges.add(new LineSegment2D(pointList.get(i), pointList.get((i + 1) % 4)));
		}
		return edges;
	}

	@Override
	public Plane3D getPlane3D() {
		return Entities.xyPlane();
	}

	@Override
	public boolean isInside(@NonNull Point point) {
		float x = point.getCoordinate(0);
		float y = point.getCoordinate(1);
		if (x >= minPoint.x() && x <= maxPoint.x() && y >= minPoint.y() && y <= maxPoint.y()) {
			return true;
		}
		return false;
	}

	@Override
	public Point getAnchor() {
		return minPoint();
	}

	@Override
	public void translate(@NonNull Vector translate) {
		minPoint.translate(translate);
		maxPoint.translate(translate);
	}

	@Override
	public boolean isClosed() {
		return true;
	}

	public float area() {
		return width() * height();
	}

	public void setRectangle(Rectangle2D rectangle) {
		minPoint.setPoint(rectangle.minPoint());
		maxPoint.setPoint(rectangle.maxPoint());
	}

	/**
	 * Calculates the coordinates of a corner point and the dimensions of the
	 * rectangle, based on the given points. A corner is at the lower coordinates
	 * of the given points, and the opposite corner is at the higher coordinates
	 * of the given points, for each axis of the points. The coordinate for each
	 * Point is zero if the point does not have a defined coordinate for that
	 * axis.
	 *
	 * @param pointA - A point defining a corner
	 * @param pointB - A point opposite to point a
	 */
	public void set2Points(Point pointA, Point pointB) {
		// Each axis takes the smaller and the larger of the two coordinates. A = (3,1) and B =
		// (1,4) give min (1,1) and max (3,4). If either point lacks an axis, both bounds on that
		// axis become 0.
		for (int i = 0; i < 2; i++) {
			float min = 0, max = 0;
			if (pointA.getDimensions() > i && pointB.getDimensions() > i) {
				min = Math.min(pointA.getCoordinate(i), pointB.getCoordinate(i));
				max = Math.max(pointA.getCoordinate(i), pointB.getCoordinate(i));
			}
			minPoint.setCoordinate(i, min);
			maxPoint.setCoordinate(i, max);
		}
	}

	public void setCornerDimensions(Point2D corner, Vector2D dimensions) {
		setCornerDimensions(corner.x(), corner.y(), dimensions.dx(), dimensions.dy());
	}

	/**
	 * Sets the location of one corner point and the horizontal and vertical
	 * dimensions of the rectangle. Negative dimensions extend the rectangle
	 * towards lower coordinates.
	 *
	 * @param x - x coordinate
	 * @param y - y coordinate
	 * @param width - Horizontal dimensions of the rectangle
	 * @param height - Vertical dimensions of the rectangle
	 */
	public void setCornerDimensions(float x, float y, float width, float height) {
		// A negative size moves the corner back by that amount. x = 5 with width = -2 gives x = 3
		// and width 2, spanning 3..5.
		if (width < 0) {
			width = -width;
			x -= width;
		}
		if (height < 0) {
			height = -height;
			y -= height;
		}

		minPoint.setCoordinates(x, y);
		maxPoint.setCoordinates(x + width, y + height);
	}

	/**
	 * Sets the Rectangle by its center (centroid) and its width and height.
	 *
	 * @param center A Point defining the center of the Rectangle
	 * @param dimensions A Vector defining the width and height of the Rectangle.
	 * Extra dimensions are ignored; missing ones count as zero. Components of the
	 * Vector must not be negative.
	 */
	public void setCenterDimensions(Point center, Vector dimensions) {
		// Each axis spans center ± d / 2. Center (4,4) with dimensions (2,6) gives min (3,1) and
		// max (5,7).
		for (int i = 0; i < 2; i++) {
			float min = 0, max = 0;
			if (center.getDimensions() > i) {
				min = max = center.getCoordinate(i);
			}

			if (dimensions.getDimensions() > i) {
				float d = dimensions.getComponent(i);
				// A negative component throws before that axis is written. When axis 1 throws,
				// axis 0 has already been set.
				if (d < 0) {
					throw new IllegalArgumentException();
				}
				min -= dimensions.getComponent(i) / 2;
				max += dimensions.getComponent(i) / 2;
			}
			minPoint.setCoordinate(i, min);
			maxPoint.setCoordinate(i, max);
		}
	}

	public void setCenter(Point center) {
		// Moves the whole rectangle by (target − current center), so width and height stay the
		// same.
		Vector translate = center.subtractPoint(centerPoint(), null);
		translate(translate);
	}

	public float minX() {
		return minPoint.x();
	}

	public float minY() {
		return minPoint.y();
	}

	public Point2D minPoint() {
		return Entities.unmodifiablePoint2D(minPoint);
	}

	public float centerX() {
		return (minPoint.x() + maxPoint.x()) / 2;
	}

	public float centerY() {
		return (minPoint.y() + maxPoint.y()) / 2;
	}

	public Point2D centerPoint() {
		return new ArrayPoint2D(centerX(), centerY());
	}

	public float maxX() {
		return maxPoint.x();
	}

	public float maxY() {
		return maxPoint.y();
	}

	public Point2D maxPoint() {
		return Entities.unmodifiablePoint2D(maxPoint);
	}

	public float width() {
		return maxPoint.x() - minPoint.x();
	}

	public float height() {
		return maxPoint.y() - minPoint.y();
	}

	public boolean inside(float x, float y) {
		if (x >= minX() && x <= maxX() && y >= minY() && y <= maxY()) {
			return true;
		}
		return false;
	}

	public float distance(Rectangle2D rectangle) {
		return (float) Math.sqrt(squareDistance(rectangle));
	}

	/**
	 * On each axis the gap is 0 when the ranges overlap. Otherwise it is the space between the
	 * nearer edges. [0,1]x[0,1] against [4,5]x[5,6] gives gaps 3 and 4, so the result is 25 and
	 * distance() returns 5.
	 */
	public float squareDistance(Rectangle2D rectangle) {
		float xDistance;
		float yDistance;

		if (rectangle.maxX() < minX()) {
			xDistance = minX() - rectangle.maxX();
		} else if (rectangle.minX() > maxX()) {
			xDistance = rectangle.minX() - maxX();
		} else {
			xDistance = 0;
		}

		if (rectangle.maxY() < minY()) {
			yDistance = minY() - rectangle.maxY();
		} else if (rectangle.minY() > maxY()) {
			yDistance = rectangle.minY() - maxY();
		} else {
			yDistance = 0;
		}

		return xDistance * xDistance + yDistance * yDistance;
	}

	public Iterable<Point2D> iterableVertices() {
		return getPolygon2D().iterablePoints();
	}

	/**
	 * The vertices are in the same counter-clockwise order as pointList().
	 */
	public Polygon2D getPolygon2D() {
		Polygon2D polygon = new Polygon2D();
		polygon.appendVertex(new ArrayPoint2D(minX(), minY()));
		polygon.appendVertex(new ArrayPoint2D(maxX(), minY()));
		polygon.appendVertex(new ArrayPoint2D(maxX(), maxY()));
		polygon.appendVertex(new ArrayPoint2D(minX(), maxY()));
		return polygon;
	}
}
