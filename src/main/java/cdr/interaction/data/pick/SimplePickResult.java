/*
 * Holds a picked object and its offset as given; the vector is kept by reference, not copied.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Vector3D;

public class SimplePickResult implements PickResult {
	private final Object object;
	private final Vector3D offset;
	public SimplePickResult(Object object, Vector3D offset) {
		this.object = object;
		this.offset = offset;
	}
	public SimplePickResult(Object object) {
		this.object = object;
		// Without an offset, the null vector from Entities is used.
		this.offset = Entities.nullVector3D();
	}
	@Override
	public Object getObject() {
		return object;
	}

	@Override
	public Vector3D getOffset() {
		return offset;
	}

}
