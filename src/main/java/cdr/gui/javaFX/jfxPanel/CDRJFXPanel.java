/*
 * JFXPanel subclass with only a private constructor, so outside code cannot create one.
 */
package cdr.gui.javaFX.jfxPanel;

import javafx.embed.swing.JFXPanel;

public class CDRJFXPanel extends JFXPanel {

    private static final long serialVersionUID = 5832306585212366798L;

    private CDRJFXPanel(){
        super();
    }
    
}
