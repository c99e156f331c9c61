/*
 * Common contract for input events that a handler can mark as consumed.
 */
package cdr.joglFramework.event;

public interface Event {

	public void consume();

	public boolean isConsumed();
}
