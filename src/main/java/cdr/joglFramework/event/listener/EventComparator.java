/*
 * Orders event listeners so the highest priority comes first: compare ranks them by ascending
 * priority, and getInstance reverses that comparator and caches it in a static field.
 */
package cdr.joglFramework.event.listener;

import java.util.Collections;
import java.util.Comparator;

public class EventComparator implements Comparator<EventListener> {

    private static Comparator<EventListener> INSTANCE;

    private EventComparator(){};

    public int compare(EventListener o1, EventListener o2) {
        return Integer.compare(o1.getPriority(), o2.getPriority());
    }

    public static Comparator<EventListener> getInstance() {
        if (INSTANCE == null) {
            // Built on first request; the reversal makes a listener with priority 10 sort before
            // one with 5.
            INSTANCE = Collections.reverseOrder(new EventComparator());
        }
        return INSTANCE;
    }


}
