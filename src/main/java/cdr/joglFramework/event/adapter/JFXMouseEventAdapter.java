/*
 * Turns a JavaFX mouse event into the framework's MouseEvent. The inner Adapter reads the button,
 * consumption and position, and MouseEventAdapter derives points and rays through the camera. The
 * factory passes the same camera to both, because the Adapter needs its height to flip y.
 */
package cdr.joglFramework.event.adapter;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;

public class JFXMouseEventAdapter extends MouseEventAdapter {

	private JFXMouseEventAdapter(SimpleMouseEvent event, GLCamera camera) {
		super(event, camera);
	}

	private static class Adapter implements SimpleMouseEvent {

		private final GLCamera camera;
		private final javafx.scene.input.MouseEvent event;

		public Adapter(GLCamera camera, javafx.scene.input.MouseEvent event) {
			this.camera = camera;
			this.event = event;
		}

		@Override
		public MouseButton getButton() {
			// PRIMARY, MIDDLE and SECONDARY map to left, middle and right. Any other button,
			// including none, gives null.
			if (this.event.getButton() == javafx.scene.input.MouseButton.PRIMARY)
				return cdr.joglFramework.event.MouseEvent.LEFT_BUTTON;
			else if (this.event.getButton() == javafx.scene.input.MouseButton.MIDDLE)
				return cdr.joglFramework.event.MouseEvent.MIDDLE_BUTTON;
			else if (this.event.getButton() == javafx.scene.input.MouseButton.SECONDARY)
				return cdr.joglFramework.event.MouseEvent.RIGHT_BUTTON;
			return null;
		}

		@Override
		public void consume() {
			this.event.consume();
		}

		@Override
		public boolean isConsumed() {
			return this.event.isConsumed();
		}

		@Override
		public float getX() {
			return (float) this.event.getSceneX();
		}

		@Override
		public float getY() {
			// Scene y is measured from the top, so it is flipped against the camera height: a
			// height of 600 and a scene y of 150 give 450.
			return (float) (this.camera.getHeight() - this.event.getSceneY());
		}
	}

	public static MouseEvent createMouseEvent(javafx.scene.input.MouseEvent event, GLCamera camera) {
		return new JFXMouseEventAdapter(new Adapter(camera, event), camera);
	}
}
