package cdr.joglFramework.event.adapter;

import cdr.joglFramework.event.MouseButton;

/**
 * Minimal toolkit-specific mouse input that MouseEventAdapter turns into a full mouse event.
 */
public interface SimpleMouseEvent {

	public MouseButton getButton();

	public void consume();

	public boolean isConsumed();
	
	public float getX();

	public float getY();
}
