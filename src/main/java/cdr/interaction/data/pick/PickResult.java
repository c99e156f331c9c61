/*
 * A picked object paired with the offset vector recorded for its hit.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.Vector3D;

public interface PickResult {
	public Object getObject();
	public Vector3D getOffset();
}
