package cdr.joglFramework;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraPlan;
import cdr.joglFramework.event.adapter.listener.AWTKeyListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseMotionListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseWheelListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.OpaqueRenderer;
import cdr.joglFramework.renderer.Renderer;

import com.jogamp.common.nio.Buffers;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import javax.media.opengl.GL2;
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
 * GL test support: a framework on an offscreen drawable, pixels read back, AWT input through the adapters the frame
 * factories install. Coordinates are GL window ones (origin bottom left), as {@code GLCamera.project} gives them.
 */
public final class GLTestSupport {

	/** The bound on every wait for another thread. */
	public static final long TIMEOUT_MILLIS = 60000;

	/** What a test draws. */
	public interface Drawing {
		void draw(GL2 gl);
	}

	private GLTestSupport() {
	}

	/** Skips the calling test on aarch64, where JOGL 2.2.4 has no natives. */
	public static void assumeGL() {
		Assumptions.assumeFalse("aarch64".equals(System.getProperty("os.arch")));
	}

	/** A framework for the renderer on an offscreen drawable, displayed once (so sized). */
	public static GLFramework open(Renderer renderer, int width, int height) {
		assumeGL();
		GLProfile profile = GLProfile.getDefault();
		GLCapabilities caps = new GLCapabilities(profile);
		// The framework draws into an offscreen drawable.
		caps.setOnscreen(false);
		GLAutoDrawable drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null, caps, null,
				width, height);
		GLFramework framework = new GLFramework(renderer, drawable);
		// The framework is added before the first display so it receives the drawable's init and
		// reshape calls on that display.
		drawable.addGLEventListener(framework);
		drawable.display();
		return framework;
	}

	/** The same for an {@code OpaqueRenderer} filling with the drawing through a plan camera: a unit a pixel, the
	 * origin at the centre. */
	public static GLFramework open(final Drawing drawing, int width, int height) {
		return open(new OpaqueRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				GLCameraPlan camera = new GLCameraPlan(framework);
				camera.setScale(1);
				return camera;
			}

			protected void renderFill(GL2 gl) {
				drawing.draw(gl);
			}
		}, width, height);
	}

	/** Displays once (or waits for the animator's next frame); returns the 0xRRGGBB colours at (x0, y0), (x1, y1)... */
	public static int[] display(GLFramework framework, final int... xy) {
		final GLAutoDrawable drawable = framework.getGLAutoDrawable();
		waitFor("the drawable to be realized", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return drawable.isRealized();
			}
		});
		if (drawable.getContext() == null) {
			drawable.display(); // makes the context
		}
		final int[] rgb = new int[xy.length / 2];
		// One RGBA pixel, reused for every read; alpha is read but dropped.
		final ByteBuffer pixel = Buffers.newDirectByteBuffer(4);
		final boolean[] done = new boolean[1];
		// With true the call waits for the runnable; both the result and the flag are checked so
		// the colours are known to have been read.
		boolean invoked = drawable.invoke(true, new GLRunnable() {
			public boolean run(GLAutoDrawable glAutoDrawable) {
				for (int i = 0; i < rgb.length; i++) {
					// Positions are GL window ones, origin bottom left, as glReadPixels takes
					// them.
					glAutoDrawable.getGL().glReadPixels(xy[2 * i], xy[2 * i + 1], 1, 1, GL2.GL_RGBA,
							GL2.GL_UNSIGNED_BYTE, pixel);
					// Bytes ff, 80, 00 give 0xff8000.
					rgb[i] = (pixel.get(0) & 0xff) << 16 | (pixel.get(1) & 0xff) << 8 | (pixel.get(2) & 0xff);
				}
				done[0] = true;
				return true;
			}
		});
		Assertions.assertTrue(invoked && done[0], "the display did not run");
		return rgb;
	}

	/** Asserts each colour is the expected one within 8 in each channel. */
	public static void assertColours(int[] rgb, int... expected) {
		for (int i = 0; i < expected.length; i++) {
			for (int shift = 0; shift < 24; shift += 8) {
				// Shifts 0, 8 and 16 compare blue, green and red; e.g. 0xf80000 passes for
				// 0xff0000, red being 7 off.
				Assertions.assertTrue(Math.abs((rgb[i] >> shift & 0xff) - (expected[i] >> shift & 0xff)) <= 8,
						"pixel " + i + " is " + Integer.toHexString(rgb[i]));
			}
		}
	}

	/** Sends an AWT mouse event (id {@code MOUSE_PRESSED}..., button {@code BUTTON1}...) at (x, y). */
	public static void mouse(GLFramework framework, int id, int button, int x, int y) {
		Component source = component(framework);
		// Releases and moves carry no button held in the modifiers; drags and moves name no
		// button, as AWT reports them.
		boolean up = id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_MOVED;
		// AWT y runs down from the top: GL y 70 on a 100 high component is AWT y 30.
		MouseEvent e = new MouseEvent(source, id, 0, up ? 0 : InputEvent.getMaskForButton(button), x,
				source.getHeight() - y, 1, false, id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_MOVED ? 0 : button);
		// Fresh adapters for each event, so nothing kept inside an adapter carries from a press to
		// the drag that follows.
		AWTMouseListener listener = new AWTMouseListener(framework, framework.getMouseListeners());
		AWTMouseMotionListener motion = new AWTMouseMotionListener(framework, framework.getMouseListeners());
		if (id == MouseEvent.MOUSE_PRESSED) {
			listener.mousePressed(e);
		} else if (id == MouseEvent.MOUSE_RELEASED) {
			listener.mouseReleased(e);
		} else if (id == MouseEvent.MOUSE_CLICKED) {
			listener.mouseClicked(e);
		} else if (id == MouseEvent.MOUSE_DRAGGED) {
			motion.mouseDragged(e);
		} else {
			motion.mouseMoved(e);
		}
	}

	/** Sends an AWT mouse wheel rotation at (x, y). */
	public static void wheel(GLFramework framework, int x, int y, int rotation) {
		Component source = component(framework);
		// The wheel position is flipped the same way; each rotation step scrolls one unit.
		new AWTMouseWheelListener(framework, framework.getMouseListeners()).mouseWheelMoved(new MouseWheelEvent(
				source, MouseEvent.MOUSE_WHEEL, 0, 0, x, source.getHeight() - y, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	/** Sends an AWT key press ({@code KeyEvent.VK_UP}...). */
	public static void key(GLFramework framework, int keyCode) {
		new AWTKeyListener(framework.getKeyListeners()).keyPressed(new KeyEvent(component(framework),
				KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/** Waits until the condition holds, failing after the timeout. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!condition.getAsBoolean()) {
			Assertions.assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt fails the waiting test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** Stops the animator and destroys the drawable or disposes its window. */
	public static void close(GLFramework framework) {
		GLAutoDrawable drawable = framework.getGLAutoDrawable();
		GLAnimatorControl animator = drawable.getAnimator();
		// Only a started animator is stopped.
		if (animator != null && animator.isStarted()) {
			animator.stop();
		}
		// A drawable that is an AWT component lives in a window, which is disposed; an offscreen
		// one is destroyed itself.
		if (drawable instanceof Component) {
			Window window = SwingUtilities.getWindowAncestor((Component) drawable);
			if (window != null) {
				window.dispose();
			}
		} else {
			drawable.destroy();
		}
	}

	private static Component component(GLFramework framework) {
		if (framework.getGLAutoDrawable() instanceof Component) {
			return (Component) framework.getGLAutoDrawable();
		}
		// An offscreen drawable is no component, so a canvas sized like the framework is the event
		// source and gives the flip the view's height.
		Component source = new Canvas();
		source.setSize(framework.getWidth(), framework.getHeight());
		return source;
	}
}
