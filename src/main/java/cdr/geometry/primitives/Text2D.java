package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A point in the xy plane with a string
 */
public class Text2D extends Text<Point2D> {
	/**
	 * Always uses the shared 2D factory.
	 */
	public Text2D(@NonNull Point2D position, @NonNull String string) {
		super(GeometryFactory2D.getInstance(), position, string);
	}

	/**
	 * Always uses the shared 2D factory.
	 */
	public Text2D() {
		super(GeometryFactory2D.getInstance());
	}
}
