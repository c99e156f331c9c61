/*
 * Builds a Swing window whose content is an OpenGL panel made by the frame factory, with a JavaFX
 * pane laid over it inside a JFXPanel. Mouse and scroll events on the pane go to adapters built
 * over the framework's mouse listeners, and key events on the JFXPanel go to its key listeners, so
 * the overlay does not cut the 3D view off from input. A subclass supplies the pane through
 * createPane. The scene is built later on the JavaFX thread, so getScene returns null until that
 * task has run. initialiseToolkit starts JavaFX ahead of time and stops it from exiting when its
 * last window closes.
 */
package cdr.gui.javaFX;

import cdr.joglFramework.event.adapter.listener.AWTKeyListener;
import cdr.joglFramework.event.adapter.listener.JFXMouseListener;
import cdr.joglFramework.event.adapter.listener.JFXMouseWheelListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.frame.factory.GLFrameFactoryJPanel;
import cdr.joglFramework.frame.factory.result.SwingFrameResult;
import cdr.joglFramework.frame.factory.settings.FrameCreationSettings;
import cdr.joglFramework.frame.factory.settings.WBDefaultFrameSettings;
import cdr.joglFramework.renderer.Renderer;

import java.awt.LayoutManager;
import java.awt.event.KeyListener;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

public abstract class JavaFXGUI<T extends Renderer> {

    /**
     * Subclass whose overlay is a bare Pane with no controls.
     */
    public static class Empty<T extends Renderer> extends JavaFXGUI<T>{
        
        public Empty(T application) {
            super(application);
        }

        @Override
        protected Pane createPane(T application) {
            return new Pane();
        }

    }
    
    private final T application;
    private JFrame frame;
    /**
     * Written from the JavaFX thread in buildAndShowGUI, so it stays null until that runLater task
     * has run.
     */
    private Scene scene;

    
    public JavaFXGUI(T application){
        this.application = application;
    }
    
    public void buildAndShowGUI(String title){
        
    	// A null capabilities value makes the other overload use the factory call without
    	// capabilities.
    	buildAndShowGUI(title,null);
    	
    }
    
    
    public void buildAndShowGUI(String title,GLCapabilities capabilities){
    	

        FrameCreationSettings settings = WBDefaultFrameSettings.createSettings(title);
        
        SwingFrameResult result = null;
        
        if(capabilities != null){
            result = GLFrameFactoryJPanel.getInstance().createFrame(
            		settings,
            		capabilities,
                    application,
                    true);
        }
        else{
            result = GLFrameFactoryJPanel.getInstance().createFrame(
                    settings,
                    application,
                    true);
        }
        
        
        frame = result.getFrame();
        GLJPanel glPanel = result.getComponent();
        
        GLFramework framework = result.getFramework();
        
        // Swing host for the JavaFX scene; it becomes the overlay child of the GL panel below.
        JFXPanel fxPanel = new JFXPanel();
        
        Pane pane = createPane(application);
        
        // One handler instance serves all five mouse event types, and all of them feed the same
        // framework listener list.
        final EventHandler<MouseEvent> handler = new JFXMouseListener(framework,framework.getMouseListeners());
        
        pane.addEventHandler(MouseEvent.MOUSE_DRAGGED, handler);
        pane.addEventHandler(MouseEvent.MOUSE_CLICKED, handler);
        pane.addEventHandler(MouseEvent.MOUSE_MOVED, handler);
        pane.addEventHandler(MouseEvent.MOUSE_PRESSED, handler);
        pane.addEventHandler(MouseEvent.MOUSE_RELEASED, handler);
        
        final EventHandler<ScrollEvent> scrollHandler = new JFXMouseWheelListener(framework,framework.getMouseListeners());
        
        pane.addEventHandler(ScrollEvent.SCROLL, scrollHandler);

        final KeyListener keyHandler = new AWTKeyListener(framework.getKeyListeners());
        
        // Keys are taken from the Swing JFXPanel as AWT events, not from the JavaFX pane.
        fxPanel.addKeyListener(keyHandler);
        
        // Scene creation has to run on the JavaFX application thread, so it is queued there and
        // finishes after this method may already have shown the frame.
        Platform.runLater(new Runnable(){

            @Override
            public void run() {
                // A transparent fill means the scene paints no background of its own over the GL
                // panel.
                scene = new Scene(pane,Color.TRANSPARENT);
                // Subclasses can point this at another stylesheet by overriding getStyleSheetPath.
                scene.getStylesheets().add(getStyleSheetPath());
                fxPanel.setScene(scene);
            }});
        
        
        // OverlayLayout stacks the GL panel's children on top of one another over its area, and
        // here the JFXPanel is its only child.
        LayoutManager layout = new OverlayLayout(glPanel);
        glPanel.add(fxPanel);
        glPanel.setLayout(layout);
        
        frame.setContentPane(glPanel);
        frame.pack();
        frame.setVisible(true);
        
    }
    
    public Scene getScene(){
         
        return scene;
        
    }
    
    protected JFrame getFrame(){
        return frame;
    }
    
    protected String getStyleSheetPath(){
        return "cdr/gui/javaFX/css/cdr.css";
    }
    
    /**
     * Called once per buildAndShowGUI, before the scene exists, with the same application the GUI
     * was built with.
     */
    protected abstract Pane createPane(T application);
    
    public static void initialiseToolkit(){
        final CountDownLatch latch = new CountDownLatch(1);
        // The JFXPanel is made on the Swing event thread, and the latch blocks the caller until
        // that has happened.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            new JFXPanel(); // initializes JavaFX environment
            latch.countDown();
            }
        });

        try {
            latch.await();
        }
        catch(InterruptedException e) {
            // If interrupted, the stack trace is printed and the method carries on, possibly
            // before JavaFX has started.
            e.printStackTrace();
        }

        // The JavaFX runtime keeps running after its last window closes.
        Platform.setImplicitExit(false);
    }
    
}
