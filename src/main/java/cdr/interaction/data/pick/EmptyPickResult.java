/*
 * Shared no-hit result whose object and offset are both null; pick accumulators return it from
 * getResult when nothing matched.
 */
package cdr.interaction.data.pick;

import cdr.geometry.primitives.Vector3D;

public class EmptyPickResult implements PickResult {
	private static EmptyPickResult instance;
	private EmptyPickResult() {

	}
	@Override
	public Object getObject() {
		return null;
	}
	@Override
	public Vector3D getOffset() {
		return null;
	}
	public static EmptyPickResult getInstance() {
		if(instance == null)
			instance = new EmptyPickResult();
		return instance;
	}

}
