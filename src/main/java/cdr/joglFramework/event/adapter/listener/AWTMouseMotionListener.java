/*
 * Bridges AWT drag and move callbacks to the framework's MouseListener, converting each event with
 * AWTMouseEventAdapter and the framework's current camera.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.adapter.AWTMouseEventAdapter;
import cdr.joglFramework.event.listener.MouseListener;
import cdr.joglFramework.frame.GLFramework;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class AWTMouseMotionListener implements MouseMotionListener {

	private final GLFramework framework;
	private final MouseListener listener;

	public AWTMouseMotionListener(GLFramework framework, MouseListener listener) {
		this.framework = framework;
		this.listener = listener;
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		cdr.joglFramework.event.MouseEvent e = AWTMouseEventAdapter.createMouseEvent(event, this.framework.getCamera());
		this.listener.mouseDragged(e);
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		// AWT reports no button for a plain move, so the converted event's button is null here.
		cdr.joglFramework.event.MouseEvent e = AWTMouseEventAdapter.createMouseEvent(event, this.framework.getCamera());
		this.listener.mouseMoved(e);
	}
}
