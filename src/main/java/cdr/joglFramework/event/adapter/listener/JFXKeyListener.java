/*
 * A single JavaFX key handler that wraps each event and dispatches it, by event type, to the
 * framework listener's pressed, released or typed callback.
 */
package cdr.joglFramework.event.adapter.listener;

import cdr.joglFramework.event.adapter.JFXKeyEventAdapter;
import cdr.joglFramework.event.listener.KeyListener;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public class JFXKeyListener implements EventHandler<KeyEvent> {

	private final KeyListener listener;

	public JFXKeyListener(KeyListener listener) {
		this.listener = listener;
	}

	@Override
	public void handle(KeyEvent event) {

		cdr.joglFramework.event.KeyEvent e = new JFXKeyEventAdapter(event);
		// An event of any other type is wrapped but not forwarded.
		if (event.getEventType() == KeyEvent.KEY_PRESSED) {
			this.listener.keyPressed(e);
		} else if (event.getEventType() == KeyEvent.KEY_RELEASED) {
			this.listener.keyReleased(e);
		} else if (event.getEventType() == KeyEvent.KEY_TYPED) {
			this.listener.keyTyped(e);
		}
	}
}
