/*
 * Builds ray-based place data from a mouse event by passing the event's model ray to RayPlaceData.
 * When no offset is given, RayPlaceData's default offset applies.
 */
package cdr.interaction.data.place;

import cdr.geometry.primitives.Vector3D;
import cdr.joglFramework.event.MouseEvent;

public class MousePlaceData<T> extends RayPlaceData<T> {

	public MousePlaceData(T object, MouseEvent event, Vector3D offset) {
		super(object, event.getModelRay(), offset);
	}

	public MousePlaceData(T object, MouseEvent event) {
		super(object, event.getModelRay());
	}

}
