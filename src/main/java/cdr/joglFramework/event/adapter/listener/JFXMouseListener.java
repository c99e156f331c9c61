/*
 * A single JavaFX mouse handler that dispatches by event type to the framework's MouseListener,
 * converting each event through JFXMouseEventAdapter with the framework's current camera. Click,
 * drag, move, press and release events are forwarded. Drag detection, enter and exit events are
 * not.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.adapter.JFXMouseEventAdapter;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.frame.GLFramework;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public class JFXMouseListener implements EventHandler<MouseEvent> {

	private final GLFramework framework;
	private final MouseListener listener;

	public JFXMouseListener(GLFramework framework, MouseListener listener) {
		this.framework = framework;
		this.listener = listener;
	}

	@Override
	public void handle(MouseEvent event) {

		if (event.getEventType() == MouseEvent.DRAG_DETECTED) {
		} else if (event.getEventType() == MouseEvent.MOUSE_CLICKED) {
			// A click is forwarded only when the pointer stayed still since the press. A press,
			// drag and release therefore reach the listener as a press, drags and a release, with
			// no click.
			if (event.isStillSincePress()) {
				cdr.joglFramework.event.MouseEvent e = JFXMouseEventAdapter.createMouseEvent(event,
						this.framework.getCamera());
				this.listener.mouseClicked(e);
			}
		} else if (event.getEventType() == MouseEvent.MOUSE_DRAGGED) {
			cdr.joglFramework.event.MouseEvent e = JFXMouseEventAdapter.createMouseEvent(event,
					this.framework.getCamera());
			this.listener.mouseDragged(e);
		} else if (event.getEventType() == MouseEvent.MOUSE_ENTERED) {
		} else if (event.getEventType() == MouseEvent.MOUSE_ENTERED_TARGET) {

		} else if (event.getEventType() == MouseEvent.MOUSE_EXITED) {
		} else if (event.getEventType() == MouseEvent.MOUSE_EXITED_TARGET) {
		}

		// Move, press and release are checked in separate ifs after the chain. Since an event has
		// exactly one type, at most one callback runs per event.
		if (event.getEventType() == MouseEvent.MOUSE_MOVED) {
			cdr.joglFramework.event.MouseEvent e = JFXMouseEventAdapter.createMouseEvent(event,
					this.framework.getCamera());
			this.listener.mouseMoved(e);
		}
		if (event.getEventType() == MouseEvent.MOUSE_PRESSED) {
			cdr.joglFramework.event.MouseEvent e = JFXMouseEventAdapter.createMouseEvent(event,
					this.framework.getCamera());
			this.listener.mousePressed(e);
		}
		if (event.getEventType() == MouseEvent.MOUSE_RELEASED) {
			cdr.joglFramework.event.MouseEvent e = JFXMouseEventAdapter.createMouseEvent(event,
					this.framework.getCamera());
			this.listener.mouseReleased(e);
		}
	}
}
