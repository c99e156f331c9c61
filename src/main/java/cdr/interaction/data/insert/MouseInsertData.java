/*
 * Positions inserts along the model-space ray carried by a mouse event.
 */
package cdr.interaction.data.insert;

import cdr.joglFramework.event.MouseEvent;

public class MouseInsertData extends RayInsertData {

	public MouseInsertData(MouseEvent event) {
		super(event.getModelRay());
	}

}
