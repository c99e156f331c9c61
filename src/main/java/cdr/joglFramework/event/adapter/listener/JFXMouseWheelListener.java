/*
 * Bridges JavaFX scroll events to the framework's MouseListener, converting each one through
 * JFXMouseWheelEventAdapter with the framework's current camera.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.adapter.JFXMouseWheelEventAdapter;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.frame.GLFramework;

import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

public class JFXMouseWheelListener implements EventHandler<ScrollEvent> {

	private final GLFramework framework;
	private final MouseListener listener;

	public JFXMouseWheelListener(GLFramework framework, MouseListener listener) {
		this.framework = framework;
		this.listener = listener;
	}

	@Override
	public void handle(ScrollEvent event) {

		// Only plain SCROLL events are forwarded, so the scroll-started and scroll-finished events
		// of a gesture are ignored.
		if (event.getEventType() == ScrollEvent.SCROLL) {
			MouseWheelEvent e = JFXMouseWheelEventAdapter.createMouseWheelEvent(event,
					this.framework.getCamera());
			this.listener.mouseWheelMoved(e);
		}
	}
}
