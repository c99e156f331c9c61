/*
 * Text pairs a point with a replaceable string. The point is built by the geometry factory and
 * held in a final field, so translate and setPosition change it in place. Readers always receive
 * the factory's unmodifiable view of the point, both through getPosition and through the anchor
 * and single-point iteration.
 */
package cdr.geometry.primitives;

import java.util.Collections;

import org.eclipse.jdt.annotation.NonNull;

/**
 * An N-dimensional point with a string
 */
public class Text<P extends Point> implements Geometry, Points {
	private final GeometryFactory<P, ?, ?, ?, ?> gf;
	private final P position;
	private String string;

	public Text(GeometryFactory<P, ?, ?, ?, ?> gf) {
		this.gf = gf;
		position = gf.createPoint();
		string = "";
	}

	public Text(GeometryFactory<P, ?, ?, ?, ?> gf, @NonNull Point position, @NonNull String string) {
		this.gf = gf;
		this.position = gf.createPoint(position);
		this.string = string;
	}

	@Override
	public Iterable<P> iterablePoints() {
		// Iteration yields exactly one element, the read-only position.
		return Collections.singleton(getPosition());
	}

	@Override
	public P getAnchor() {
		return getPosition();
	}

	@Override
	public void translate(@NonNull Vector translate) {
		position.translate(translate);
	}

	public P getPosition() {
		return gf.unmodifiablePoint(position);
	}

	public void setPosition(@NonNull Point position) {
		this.position.setPoint(position);
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}
}
