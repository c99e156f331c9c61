/*
 * Base class that stores a fixed priority for subclasses to report.
 */
package cdr.joglFramework.event.listener.impl;

import cdr.joglFramework.event.listener.EventListener;

public class SimpleEventListener implements EventListener {

    private final int priority;

    protected SimpleEventListener(int priority) {
        this.priority = priority;
    }

    protected SimpleEventListener() {
        // The default priority is one above the int minimum, so in descending order such a
        // listener sorts behind nearly every other.
        this(Integer.MIN_VALUE + 1);
    }

    @Override
    public int getPriority() {
        return priority;
    }

}
