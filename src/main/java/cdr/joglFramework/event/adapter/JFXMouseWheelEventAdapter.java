/*
 * Turns a JavaFX scroll event into the framework's MouseWheelEvent. It feeds MouseEventAdapter a
 * SimpleMouseEvent built from the scroll position and adds a scaled scroll amount. Points and rays
 * come from the inherited methods.
 */
package cdr.joglFramework.event.adapter;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.tool.os.OSValidator;

import javafx.scene.input.ScrollEvent;

public class JFXMouseWheelEventAdapter extends MouseEventAdapter implements MouseWheelEvent {

	private final float amount;

	private JFXMouseWheelEventAdapter(SimpleMouseEvent event, GLCamera camera, float scrollAmount) {
		super(event, camera);
		this.amount = scrollAmount;
	}

	@Override
	public float getAmount() {
		return this.amount;
	}

	public static MouseWheelEvent createMouseWheelEvent(ScrollEvent event, GLCamera camera) {
		SimpleMouseEvent mEvent = new SME(event, camera);
		// Negates deltaY and scales it by a tenth, so a deltaY of 40 gives -4. On a Mac the next
		// step flips the sign back, giving 4.
		float amount = (float) -event.getDeltaY() / 10.0f;
		if (OSValidator.isMac()) {
			amount = -amount;
		}
		return new JFXMouseWheelEventAdapter(mEvent, camera, amount); 
	}
	
	/**
	 * A scroll event carries no pressed button, so SME always reports the middle button. Its y is
	 * flipped against the camera height, as for ordinary mouse events.
	 */
	private static class SME implements SimpleMouseEvent {

		private final ScrollEvent event;
		private final GLCamera camera;
		
		public SME(ScrollEvent event, GLCamera camera) {
			this.event = event;
			this.camera = camera;
		}
		
		@Override
		public MouseButton getButton() {
			return cdr.joglFramework.event.MouseEvent.MIDDLE_BUTTON;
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
			return (float) (this.camera.getHeight() - this.event.getSceneY());
		}
	}
}
