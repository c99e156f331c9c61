/*
 * A mouse event that also carries a signed scroll amount.
 */
package cdr.joglFramework.event;

public interface MouseWheelEvent extends MouseEvent {

	public float getAmount();
}
