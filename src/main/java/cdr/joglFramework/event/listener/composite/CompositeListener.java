/*
 * Holds a priority-sorted list of child listeners that subclasses iterate to fan out events. The
 * composite keeps its own fixed priority, so it can be ordered among its siblings inside a parent.
 */
package cdr.joglFramework.event.listener.composite;

import cdr.joglFramework.event.listener.EventComparator;
import cdr.joglFramework.event.listener.EventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CompositeListener<T extends EventListener> implements EventListener, Iterable<T> {

    private final int priority;
    private final List<T> listeners;

    public CompositeListener(int priority) {
        this.priority = priority;
        this.listeners = new ArrayList<T>();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void add(T listener) {
        this.listeners.add(listener);
        // Re-sorts after every add so iteration always runs highest priority first;
        // Collections.sort is stable, so equal priorities keep their insertion order.
        Collections.sort(this.listeners, EventComparator.getInstance());
    }

    public void remove(T listener) {
        // Only the first equal element is removed, and because deletion does not reorder the list,
        // it stays sorted.
        this.listeners.remove(listener);
    }

    public Iterator<T> iterator() {
        // Wraps the list in an unmodifiable view, so calling remove on the iterator throws instead
        // of altering the children.
        return Collections.unmodifiableCollection(this.listeners).iterator();
    }
}
