/*
 * Bridges AWT wheel events to the framework's MouseListener. It builds a MouseWheelEvent with a
 * signed amount from AWTMouseWheelEventAdapter and the framework's current camera.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.adapter.AWTMouseWheelEventAdapter;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.frame.GLFramework;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class AWTMouseWheelListener implements MouseWheelListener {

	private final GLFramework framework;
	private final MouseListener listener;

	public AWTMouseWheelListener(GLFramework framework, cdr.joglFramework.event.listener.MouseListener listener) {
		this.framework = framework;
		this.listener = listener;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent event) {
		// The camera is read on each event, so the rays follow any camera change between scrolls.
		cdr.joglFramework.event.MouseWheelEvent e = AWTMouseWheelEventAdapter.createMouseWheelEvent(event,
				this.framework.getCamera());
		this.listener.mouseWheelMoved(e);
	}
}
