/*
 * Minimal contract for anything ordered by an integer priority during dispatch.
 */
package cdr.joglFramework.event.listener;

public interface EventListener {

    int getPriority();

}
