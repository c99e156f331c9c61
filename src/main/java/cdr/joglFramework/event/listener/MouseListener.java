/*
 * Receives mouse button, motion and wheel callbacks, and as an EventListener also carries the
 * priority that composite dispatchers use to order it.
 */
package cdr.joglFramework.event.listener;

import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;

public interface MouseListener extends EventListener {

    public void mouseClicked(MouseEvent e);
	  
    public void mousePressed(MouseEvent e);

    public void mouseReleased(MouseEvent e);

    public void mouseDragged(MouseEvent e);

    public void mouseMoved(MouseEvent e);

    public void mouseWheelMoved(MouseWheelEvent e);

}
