/*
 * Single predicate that takes a mouse event and answers true or false.
 */
package cdr.joglFramework.event.listener;

import cdr.joglFramework.event.MouseEvent;

public interface MouseEventFilter {

    public boolean filter(MouseEvent mouseEvent);

}
