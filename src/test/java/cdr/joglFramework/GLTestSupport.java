package cdr.joglFramework;

import cdr.joglFramework.event.adapter.listener.AWTKeyListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseMotionListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseWheelListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.Renderer;

import com.jogamp.common.nio.Buffers;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import javax.media.opengl.GL;
import javax.media.opengl.GLAnimatorControl;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLProfile;
import javax.media.opengl.GLRunnable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;

/**
 * Shared support for the GL tests: a framework on an offscreen drawable, a display that reads pixels back, AWT
 * input sent the way the frame factories wire it, and waiting on a condition. Coordinates are GL window
 * coordinates (origin at the bottom left), as {@code GLCamera.project} and {@code MouseEvent.getFramePosition} give.
 */
public final class GLTestSupport {

	/** The bound on every wait for another thread (a window showing, an animator frame, an exit). */
	public static final long TIMEOUT_MILLIS = 60000;

	private GLTestSupport() {
	}

	/** Skips the calling test on aarch64, where JOGL 2.2.4 has no natives. */
	public static void assumeGL() {
		Assumptions.assumeFalse("aarch64".equals(System.getProperty("os.arch")));
	}

	/** A framework for the renderer on an offscreen drawable of the given size, displayed once (so sized). */
	public static GLFramework open(Renderer renderer, int width, int height) {
		assumeGL();
		GLProfile profile = GLProfile.getDefault();
		GLCapabilities caps = new GLCapabilities(profile);
		caps.setOnscreen(false);
		GLAutoDrawable drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null, caps, null,
				width, height);
		GLFramework framework = new GLFramework(renderer, drawable);
		drawable.addGLEventListener(framework);
		drawable.display();
		return framework;
	}

	/**
	 * Displays the framework once (or waits for its animator's next frame) and returns the colours, as 0xRRGGBB,
	 * of the pixels at (x0, y0), (x1, y1)...
	 */
	public static int[] display(GLFramework framework, final int... xy) {
		final GLAutoDrawable drawable = framework.getGLAutoDrawable();
		waitFor("the drawable to be realized", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return drawable.isRealized();
			}
		});
		if (drawable.getContext() == null) {
			drawable.display(); // makes the context that invoke needs
		}
		final int[] rgb = new int[xy.length / 2];
		final ByteBuffer pixel = Buffers.newDirectByteBuffer(4);
		final boolean[] done = new boolean[1];
		boolean invoked = drawable.invoke(true, new GLRunnable() {
			@Override
			public boolean run(GLAutoDrawable glAutoDrawable) {
				GL gl = glAutoDrawable.getGL();
				gl.glPixelStorei(GL.GL_PACK_ALIGNMENT, 1);
				for (int i = 0; i < rgb.length; i++) {
					gl.glReadPixels(xy[2 * i], xy[2 * i + 1], 1, 1, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, pixel);
					rgb[i] = (pixel.get(0) & 0xff) << 16 | (pixel.get(1) & 0xff) << 8 | (pixel.get(2) & 0xff);
				}
				done[0] = true;
				return true;
			}
		});
		Assertions.assertTrue(invoked && done[0], "the display did not run");
		return rgb;
	}

	/** Whether two 0xRRGGBB colours differ by at most 8 in each channel. */
	public static boolean near(int rgb, int expected) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((rgb >> shift & 0xff) - (expected >> shift & 0xff)) > 8) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends an AWT mouse event ({@code MouseEvent.MOUSE_PRESSED}, {@code _DRAGGED}...; button
	 * {@code MouseEvent.BUTTON1} to {@code BUTTON3}, held down while dragging) at (x, y).
	 */
	public static void mouse(GLFramework framework, int id, int button, int x, int y) {
		int mask = InputEvent.getMaskForButton(button);
		boolean moving = id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_MOVED;
		Component source = component(framework);
		send(framework, new MouseEvent(source, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_RELEASED
				|| id == MouseEvent.MOUSE_MOVED ? 0 : mask, x, source.getHeight() - y, 1, false,
				moving ? MouseEvent.NOBUTTON : button));
	}

	/** Sends an AWT mouse wheel event of the given rotation (one unit a notch) at (x, y). */
	public static void wheel(GLFramework framework, int x, int y, int rotation) {
		Component source = component(framework);
		send(framework, new MouseWheelEvent(source, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, x,
				source.getHeight() - y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	/** Sends an AWT key press of the given key code ({@code KeyEvent.VK_UP}...). */
	public static void key(GLFramework framework, int keyCode) {
		send(framework, new KeyEvent(component(framework), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/** Waits until the condition holds, failing after {@link #TIMEOUT_MILLIS}. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				Assertions.fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				Assertions.fail("interrupted waiting for " + what);
			}
		}
	}

	/** Stops the framework's animator and destroys its drawable, or disposes its window. */
	public static void close(GLFramework framework) {
		final GLAutoDrawable drawable = framework.getGLAutoDrawable();
		GLAnimatorControl animator = drawable.getAnimator();
		if (animator != null && animator.isStarted()) {
			animator.stop();
		}
		if (drawable instanceof Component) {
			Window window = SwingUtilities.getWindowAncestor((Component) drawable);
			if (window != null) {
				window.dispose();
			}
		} else {
			drawable.destroy();
		}
	}

	// the framework's own component, or a stand-in of its size for an offscreen drawable
	private static Component component(GLFramework framework) {
		if (framework.getGLAutoDrawable() instanceof Component) {
			return (Component) framework.getGLAutoDrawable();
		}
		Component source = new Canvas();
		source.setSize(framework.getWidth(), framework.getHeight());
		return source;
	}

	// a window's component gets the event on the event thread through the listeners its factory added; an
	// offscreen framework gets it through the same adapters, on the calling thread
	private static void send(final GLFramework framework, final AWTEvent event) {
		if (framework.getGLAutoDrawable() instanceof Component) {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						((Component) framework.getGLAutoDrawable()).dispatchEvent(event);
					}
				});
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return;
		}
		switch (event.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			new AWTMouseListener(framework, framework.getMouseListeners()).mousePressed((MouseEvent) event);
			break;
		case MouseEvent.MOUSE_RELEASED:
			new AWTMouseListener(framework, framework.getMouseListeners()).mouseReleased((MouseEvent) event);
			break;
		case MouseEvent.MOUSE_CLICKED:
			new AWTMouseListener(framework, framework.getMouseListeners()).mouseClicked((MouseEvent) event);
			break;
		case MouseEvent.MOUSE_DRAGGED:
			new AWTMouseMotionListener(framework, framework.getMouseListeners()).mouseDragged((MouseEvent) event);
			break;
		case MouseEvent.MOUSE_MOVED:
			new AWTMouseMotionListener(framework, framework.getMouseListeners()).mouseMoved((MouseEvent) event);
			break;
		case MouseEvent.MOUSE_WHEEL:
			new AWTMouseWheelListener(framework, framework.getMouseListeners())
					.mouseWheelMoved((MouseWheelEvent) event);
			break;
		default:
			new AWTKeyListener(framework.getKeyListeners()).keyPressed((KeyEvent) event);
		}
	}
}
