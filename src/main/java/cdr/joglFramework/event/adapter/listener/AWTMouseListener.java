/*
 * Bridges AWT click, press and release callbacks to the framework's MouseListener, converting each
 * event with AWTMouseEventAdapter. Enter and exit events are dropped.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.adapter.AWTMouseEventAdapter;
import cdr.joglFramework.frame.GLFramework;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class AWTMouseListener implements MouseListener {

	private final GLFramework framework;
	private final cdr.joglFramework.event.listener.MouseListener listener;

	public AWTMouseListener(GLFramework framework, cdr.joglFramework.event.listener.MouseListener listener) {
		this.framework = framework;
		this.listener = listener;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		// The camera is fetched from the framework on each event, so the rays use whatever camera
		// is current at that moment.
		cdr.joglFramework.event.MouseEvent e = AWTMouseEventAdapter.createMouseEvent(event, this.framework.getCamera());
		this.listener.mouseClicked(e);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent event) {
		cdr.joglFramework.event.MouseEvent e = AWTMouseEventAdapter.createMouseEvent(event, this.framework.getCamera());
		this.listener.mousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		cdr.joglFramework.event.MouseEvent e = AWTMouseEventAdapter.createMouseEvent(event, this.framework.getCamera());
		this.listener.mouseReleased(e);
	}
}
