/*
 * Checks that a JavaFXGUI lays a JavaFX pane over a GL view and passes real mouse input through to
 * the framework. Each test builds the GUI on the Swing thread around a View renderer, reads the
 * scene on the JavaFX thread through onFX, and polls screen pixels with a Robot until the expected
 * colours appear. The toolkit is started once for the class, and after each test the framework is
 * paused and its frame disposed.
 */
package cdr.gui.javaFX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraPlan;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.OpaqueRenderer;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Rectangle;

import javax.media.opengl.GL2;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A JavaFX pane over the GL view. */
class JavaFXGUITest {

	/** Draws red over the left half of the view, through a plan camera at scale 1; keeps the framework. */
	static class View extends OpaqueRenderer {
		/**
		 * Set by initialiseRenderer; close() uses it to pause, and the first test uses it to add a
		 * mouse listener.
		 */
		GLFramework framework;

		@Override
		public void initialiseRenderer(GLFramework framework) {
			this.framework = framework;
			super.initialiseRenderer(framework);
		}

		@Override
		protected GLCamera createCamera(GLFramework framework) {
			GLCameraPlan camera = new GLCameraPlan(framework);
			camera.setScale(1);
			return camera;
		}

		@Override
		protected void renderFill(GL2 gl) {
			gl.glColor3f(1, 0, 0);
			// The rectangle spans x from -10000 to 0, which fills everything left of the model
			// origin; the tests expect red in the left half and white in the right.
			gl.glRectf(-10000, -10000, 0, 10000);
		}
	}

	private View renderer;
	/**
	 * JUnit makes a new instance for each test, so this stays null when a test fails before
	 * show(), and close() then has nothing to dispose.
	 */
	private JavaFXGUI<View> gui;

	@BeforeAll
	static void toolkit() {
		GLTestSupport.assumeGL();
		JavaFXGUI.initialiseToolkit();
	}

	@AfterEach
	void close() throws Exception {
		if (gui != null) {
			// The framework is paused first; the frame is then disposed on the Swing event thread,
			// and invokeAndWait blocks until that is done.
			renderer.framework.pause();
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					gui.getFrame().dispose();
				}
			});
		}
	}

	private void show(final JavaFXGUI<View> gui) throws Exception {
		// The field is set before the build, so close() can still reach a GUI whose build threw.
		this.gui = gui;
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				gui.buildAndShowGUI("test");
			}
		});
	}

	// runs on the JavaFX thread after what is queued there (the scene that buildAndShowGUI sets)
	private static <T> T onFX(Callable<T> callable) throws Exception {
		FutureTask<T> task = new FutureTask<T>(callable);
		// Runs after anything already queued with runLater, so the callable sees the scene that
		// buildAndShowGUI set.
		Platform.runLater(task);
		// Blocks for at most TIMEOUT_MILLIS and throws TimeoutException past that; an exception
		// from the callable comes back wrapped in an ExecutionException.
		return task.get(GLTestSupport.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
	}

	// waits until the screen shows the colour at (x, y) of the frame's content
	private void waitForScreen(final Robot robot, final int x, final int y, final Color colour) {
		// The content pane's screen origin is read once; the poll then compares the Robot's pixel
		// at that offset on each try.
		final Point origin = gui.getFrame().getContentPane().getLocationOnScreen();
		GLTestSupport.waitFor("the screen to show " + colour + " at " + x + "," + y, new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return colour.equals(robot.getPixelColor(origin.x + x, origin.y + y));
			}
		});
	}

	@Test
	void paneLiesOverTheGLViewAndPassesMouseAndWheelEventsOn() throws Exception {
		renderer = new View();
		// A JavaFX Rectangle fills black by default, so the square covers frame pixels 100 to 200
		// on each axis, and (150, 150) lies inside it.
		final Pane pane = new Pane(new Rectangle(100, 100, 100, 100));
		show(new JavaFXGUI<View>(renderer) {
			@Override
			protected Pane createPane(View application) {
				return pane;
			}
		});
		JFrame frame = gui.getFrame();
		assertEquals("Northgate Studio - test", frame.getTitle());
		assertNotNull(frame.getIconImage());
		GLJPanel view = (GLJPanel) frame.getContentPane();
		// The JavaFX panel sits inside the GL panel as its first child, which puts the pane on top
		// of the GL drawing.
		assertTrue(view.getComponent(0) instanceof JFXPanel);
		assertSame(pane, onFX(new Callable<Parent>() {
			@Override
			public Parent call() {
				return gui.getScene().getRoot();
			}
		}));
		// the stylesheet clears the pane's background
		assertEquals(javafx.scene.paint.Color.TRANSPARENT, onFX(new Callable<Object>() {
			@Override
			public Object call() {
				// applyCss applies the stylesheet right away, so the background read on the next
				// line is the styled one.
				pane.applyCss();
				return pane.getBackground().getFills().get(0).getFill();
			}
		}));
		// on screen: the pane's black square over the view, and the red half of the view through the pane
		int width = view.getWidth(), height = view.getHeight();
		Robot robot = new Robot();
		waitForScreen(robot, 150, 150, Color.BLACK);
		// (width / 4, height - 50) lies in the left half, away from the square, so the View's red
		// should show through the transparent pane.
		waitForScreen(robot, width / 4, height - 50, Color.RED);
		waitForScreen(robot, width * 3 / 4, 50, Color.WHITE);

		// The listener fills this list on the event thread while the test thread polls its size,
		// so the list must be safe to share across threads.
		final List<Object> seen = new CopyOnWriteArrayList<Object>();
		renderer.framework.getMouseListeners().add(new SimpleMouseListener(10) {
			@Override
			public void mouseClicked(MouseEvent e) {
				seen.add(e.getFramePosition().x() + "," + e.getFramePosition().y());
			}

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				seen.add(e.getAmount() + " at " + e.getFramePosition().x() + "," + e.getFramePosition().y());
			}
		});
		Point origin = view.getLocationOnScreen();
		// The click lands at (300, 200) from the view's top-left corner, clear of the black
		// square.
		robot.mouseMove(origin.x + 300, origin.y + 200);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseWheel(1);
		GLTestSupport.waitFor("a click and a wheel turn", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return seen.size() == 2;
			}
		});
		// frame positions count up from the bottom, for the wheel too
		assertEquals("300.0," + (height - 200) + ".0", seen.get(0));
		// One wheel notch arrives as an amount of 4.0, reported at the same frame position as the
		// click; for a view 500 high both read "300.0,300.0".
		assertEquals("4.0 at " + seen.get(0), seen.get(1));
	}

	@Test
	void emptyShowsTheViewUnderAnEmptyPane() throws Exception {
		renderer = new View();
		show(new JavaFXGUI.Empty<View>(renderer));
		Parent root = onFX(new Callable<Parent>() {
			@Override
			public Parent call() {
				return gui.getScene().getRoot();
			}
		});
		// Empty supplies a bare Pane with no children as the scene root.
		assertTrue(root instanceof Pane && root.getChildrenUnmodifiable().isEmpty());
		Robot robot = new Robot();
		waitForScreen(robot, 100, 100, Color.RED);
		// 100 pixels in from each side: (100, 100) should fall in the red left half and the other
		// point in the white right half.
		waitForScreen(robot, gui.getFrame().getContentPane().getWidth() - 100, 100, Color.WHITE);
	}
}
