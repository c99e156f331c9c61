/*
 * Gives a shape an anchor point and a translate operation taking a vector.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public interface Geometry {

	public Point getAnchor();
	
	public void translate(@NonNull Vector translate);

}
