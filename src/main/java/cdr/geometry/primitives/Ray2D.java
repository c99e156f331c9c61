package cdr.geometry.primitives;

/**
 * A ray in the xy plane. Defined by a start {@link Point2D} and a
 * {@link Vector2D}.
 */
public class Ray2D extends Ray<Point2D, Vector2D> {

	public Ray2D() {
		super(GeometryFactory2D.getInstance());
	}

	public Ray2D(Point startPoint, Vector direction) {
		super(GeometryFactory2D.getInstance(), startPoint, direction);
	}

	/**
	 * The cast holds because res is a Point2D, or is made by the 2D factory when null.
	 */
	public Point2D project(float u, Point2D res) {
		return (Point2D) super.project(u, res);
	}

	public Vector2D getDirection(Vector2D result) {
		return (Vector2D) super.getDirection(result);
	}

	/**
	 * Builds the line through the start point with the same direction.
	 */
	public Line2D getLine2D() {
		return new Line2D(getStartPoint(), getDirection());
	}
}
