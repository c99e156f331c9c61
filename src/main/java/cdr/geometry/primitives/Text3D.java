package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A point in xyz space with a string
 */
public class Text3D extends Text<Point3D> {
	/**
	 * Always uses the shared 3D factory.
	 */
	public Text3D(@NonNull Point3D position, @NonNull String string) {
		super(GeometryFactory3D.getInstance(), position, string);
	}

	/**
	 * Always uses the shared 3D factory.
	 */
	public Text3D() {
		super(GeometryFactory3D.getInstance());
	}
}
