/*
 * Turns an AWT mouse event into the framework's MouseEvent. The private Adapter reads the button,
 * consumption and position from the AWT event, and MouseEventAdapter uses the given camera to
 * build frame points and rays from them. The constructor is private, so instances come only from
 * createMouseEvent.
 */
package cdr.joglFramework.event.adapter;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;

public class AWTMouseEventAdapter extends MouseEventAdapter {

	private AWTMouseEventAdapter(SimpleMouseEvent event, GLCamera camera) {
		super(event, camera);
	}

	private static class Adapter implements SimpleMouseEvent {

		private final java.awt.event.MouseEvent event;

		public Adapter(java.awt.event.MouseEvent event) {
			this.event = event;
		}

		@Override
		public MouseButton getButton() {
			// BUTTON1, BUTTON2 and BUTTON3 map to left, middle and right. Any other code, such as
			// the no-button code AWT reports for a plain move, gives null.
			switch (this.event.getButton()) {
				case java.awt.event.MouseEvent.BUTTON1:
					return cdr.joglFramework.event.MouseEvent.LEFT_BUTTON;
				case java.awt.event.MouseEvent.BUTTON2:
					return cdr.joglFramework.event.MouseEvent.MIDDLE_BUTTON;
				case java.awt.event.MouseEvent.BUTTON3:
					return cdr.joglFramework.event.MouseEvent.RIGHT_BUTTON;
				default:
					return null;
			}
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
			return this.event.getX();
		}

		@Override
		public float getY() {
			// Flips y so it counts up from the component's bottom edge: with a height of 600, an
			// AWT y of 100 becomes 500.
			return this.event.getComponent().getHeight() - this.event.getY();
		}
	}

	public static MouseEvent createMouseEvent(java.awt.event.MouseEvent event, GLCamera camera) {
		return new AWTMouseEventAdapter(new Adapter(event), camera);
	}
}
