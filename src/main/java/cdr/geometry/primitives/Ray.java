/*
 * Ray keeps a start point and a direction vector that are both built by a geometry factory and
 * held in final fields. The setters and translate therefore change those stored objects in place
 * and never replace them. The getters hand out unmodifiable views from the same factory. project
 * gives the point start + direction × u for any parameter u, and inBounds accepts only the
 * parameters that lie on the ray itself.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A ray in N-D space. Defined by a start {@link Point} and a
 * {@link Vector}.
 */
public class Ray<P extends Point, V extends Vector> implements Geometry, BoundedLine {
	/**
	 * The fields are final, so the factory here is the only source of new points, vectors and
	 * read-only wrappers.
	 */
	private final GeometryFactory<P, V, ?, ?, ?> gf;
	private final P startPoint;
	private final V direction;

	public Ray(@NonNull GeometryFactory<P, V, ?, ?, ?> gf) {
		this.gf = gf;
		startPoint = gf.createPoint();
		direction = gf.createVector();
	}

	public Ray(@NonNull GeometryFactory<P, V, ?, ?, ?> gf, @NonNull Point startPoint, @NonNull Vector direction) {
		this.gf = gf;
		this.startPoint = gf.createPoint(startPoint);
		this.direction = gf.createVector(direction);
	}

	@Override
	public Point getAnchor() {
		return getStartPoint();
	}

	@Override
	public void translate(Vector translate) {
		// Only the start point moves, because a direction has no position to shift.
		startPoint.translate(translate);
	}

	@Override
	public Point getPointOnLine(Point result) {
		// A null result gets a fresh point from the factory; otherwise the start point is written
		// into the caller's object, which is then returned.
		if (result == null) {
			return gf.createPoint(startPoint);
		}
		result.setPoint(startPoint);
		return result;
	}

	@Override
	public Vector getDirection(Vector result) {
		if (result == null) {
			return gf.createVector(direction);
		}
		result.setVector(direction);
		return result;
	}

	@Override
	public Point project(float u, Point res) {
		if (res == null) {
			res = gf.createPoint();
		}
		// The loop runs over res's dimensions, so a supplied point sets how many coordinates are
		// written: start (1,2), direction (3,0), u=2 gives (7,2).
		for (int i = 0; i < res.getDimensions(); i++) {
			res.setCoordinate(i, startPoint.getCoordinate(i) + (direction.getComponent(i) * u));
		}
		return res;
	}

	@Override
	public boolean inBounds(float t) {
		// At t = 0 the result is the start point and negative t lies behind it, so inBounds(0) is
		// true and inBounds(-0.5) is false.
		if (t >= 0) {
			return true;
		}
		return false;
	}

	public P getStartPoint() {
		return gf.unmodifiablePoint(startPoint);
	}

	public void setStartPoint(@NonNull Point startPoint) {
		this.startPoint.setPoint(startPoint);
	}

	public V getDirection() {
		return gf.unmodifiableVector(direction);
	}

	public void setDirection(@NonNull Vector direction) {
		this.direction.setVector(direction);
	}

	public boolean isNormalised() {
		return direction.isNormalised();
	}

	public void normalise() {
		direction.normalise();
	}
}
