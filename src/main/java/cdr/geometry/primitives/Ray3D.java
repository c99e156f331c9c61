package cdr.geometry.primitives;

/**
 * A ray in xyz space. Defined by a start {@link Point3D} and a
 * {@link Vector3D}.
 */
public class Ray3D extends Ray<Point3D, Vector3D> {

	public Ray3D() {
		super(GeometryFactory3D.getInstance());
	}

	public Ray3D(Point startPoint, Vector direction) {
		super(GeometryFactory3D.getInstance(), startPoint, direction);
	}

	/**
	 * The cast holds because res is a Point3D, or is made by the 3D factory when null.
	 */
	public Point3D project(float u, Point3D res) {
		return (Point3D) super.project(u, res);
	}

	public Vector3D getDirection(Vector3D result) {
		return (Vector3D) super.getDirection(result);
	}

	/**
	 * Builds the line through the start point with the same direction.
	 */
	public Line3D getLine3D() {
		return new Line3D(getStartPoint(), getDirection());
	}
}
