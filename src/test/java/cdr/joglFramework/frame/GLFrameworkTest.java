/*
 * Tests GLFramework end to end, both on offscreen drawables and in real windows opened by the two
 * frame factories. Each test opens a framework through GLTestSupport, drives it by displaying and
 * reading pixels back, by sending window events or by running the animator, then closes it in a
 * finally block so a failed assertion still frees the drawable. The shared helpers draw squares in
 * model units through a plan camera at scale 1, so a model point (x, y) lands on pixel (50 + x, 50
 * + y) of a 100 x 100 view.
 */
package cdr.joglFramework.frame;

import static cdr.joglFramework.GLTestSupport.assertColours;
import static cdr.joglFramework.GLTestSupport.display;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.colour.RGBColour;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraPlan;
import cdr.joglFramework.frame.factory.GLFrameFactoryCanvas;
import cdr.joglFramework.frame.factory.GLFrameFactoryJPanel;
import cdr.joglFramework.renderer.Animation;
import cdr.joglFramework.renderer.ExitListener;
import cdr.joglFramework.renderer.LayeredOpaqueRenderer;
import cdr.joglFramework.renderer.LayeredOpaqueRendererWithGUI;
import cdr.joglFramework.renderer.LitRenderer;
import cdr.joglFramework.renderer.OpaqueRenderer;
import cdr.joglFramework.renderer.OpaqueRendererWithGUI;
import cdr.joglFramework.renderer.Renderer;
import cdr.joglFramework.renderer.ReshapeListener;
import cdr.joglFramework.renderer.TransparentRenderer;
import cdr.joglFramework.renderer.TransparentRendererWithGUI;
import cdr.joglFramework.renderer.clear.Clears;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

class GLFrameworkTest {

	/**
	 * BG is the clear colour (0, 0, 0.5f) read back; 0.5 of 255 rounds to 0x7f or 0x80, and
	 * assertColours allows 8 either way. LIT is -1, which no 0xRRGGBB colour equals, so it marks a
	 * pixel whose grey is measured rather than known.
	 */
	private static final int BG = 0x00007f, RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff, YELLOW = 0xffff00,
			LIT = -1;

	// a plan camera at scale 1: a model unit is a pixel, the origin at the centre of the 100 x 100 drawable
	private static GLCamera plan(GLFramework framework) {
		GLCameraPlan camera = new GLCameraPlan(framework);
		camera.setScale(1);
		return camera;
	}

	// a square about (x, y) at height z, counter-clockwise seen from above unless clockwise
	private static void square(GL2 gl, float x, float y, float half, float z, boolean clockwise) {
		// s flips the middle two corners: with half 10, the default order is (-10,-10), (10,-10),
		// (10,10), (-10,10), counter-clockwise from above; clockwise gives (-10,-10), (-10,10),
		// (10,10), (10,-10).
		float s = clockwise ? -half : half;
		gl.glBegin(GL2.GL_QUADS);
		gl.glVertex3f(x - half, y - half, z);
		gl.glVertex3f(x + s, y - s, z);
		gl.glVertex3f(x + half, y + half, z);
		gl.glVertex3f(x - s, y + s, z);
		gl.glEnd();
	}

	// a near green square, a far half transparent red one drawn after it, a clockwise yellow one
	private static void scene(GL2 gl) {
		// The draw order is what the expected colours rest on: with a depth test the far red
		// square (z -1) stays hidden behind the green one (z 1) at the centre, but without one it
		// is blended over it, giving 0.5 * ff0000 + 0.5 * 00ff00 = 0x7f7f00. On the ring it blends
		// over the background, giving 0x7f003f.
		gl.glColor4f(0, 1, 0, 1);
		square(gl, 0, 0, 10, 1, false);
		gl.glColor4f(1, 0, 0, 0.5f);
		square(gl, 0, 0, 20, -1, false);
		gl.glColor4f(1, 1, 0, 1);
		// The yellow square covers pixel (15, 85); it is clockwise, so a renderer that culls back
		// faces leaves the background there.
		square(gl, -35, 35, 10, 0, true);
	}

	// a blue square at the given pixels
	private static void blue(GL2 gl, float x, float y) {
		gl.glColor4f(0, 0, 1, 1);
		square(gl, x, y, 10, 0, false);
	}

	@Test
	void eachRendererBaseDrawsWhatItsSubclassRenders() {
		Renderer[] renderers = {new OpaqueRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected void renderFill(GL2 gl) {
				scene(gl);
			}
		}, new LayeredOpaqueRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected int getLayers() {
				return 2;
			}

			protected void renderFill(GL2 gl, int layer) {
				if (layer == 0) {
					scene(gl);
				} else {
					// Model (35, -35) is pixel (85, 15), the fourth sampled pixel, so only the
					// second layer can make it blue.
					blue(gl, 35, -35);
				}
			}
		}, new LitRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected void renderFill(GL2 gl) {
				scene(gl);
			}
		}, new TransparentRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected void renderBackToFront(GL2 gl) {
				scene(gl);
			}
		}, new OpaqueRendererWithGUI() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected void renderFill(GL2 gl) {
				scene(gl);
			}

			protected void renderGUI(GL2 gl, int width, int height) {
				// GUI drawing is in window pixels, so this square covers 0..20 in x and y and the
				// fifth sampled pixel (5, 5).
				blue(gl, 10, 10);
			}
		}, new LayeredOpaqueRendererWithGUI() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected int getLayers() {
				return 1;
			}

			protected void renderFill(GL2 gl, int layer) {
				scene(gl);
			}

			protected void renderGUI(GL2 gl, int width, int height, int layer) {
				blue(gl, 10, 10);
			}
		}, new TransparentRendererWithGUI() {
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			protected void renderBackToFront(GL2 gl) {
				scene(gl);
			}

			protected void renderGUI(GL2 gl, int width, int height) {
				blue(gl, 10, 10);
			}
		}};
		// opaque: depth test, no blending in the fill, back faces culled; lit: the grey material, not the colours;
		// transparent: blending, no depth test, no culling; GUI: window pixels; pixels at the centre, on the red
		// ring, on the clockwise square, on the second layer, in the bottom left corner and on the background
		int[][] expected = {{GREEN, RED, BG, BG, BG, BG}, {GREEN, RED, BG, BLUE, BG, BG}, {LIT, LIT, BG, BG, BG, BG},
				{0x7f7f00, 0x7f003f, YELLOW, BG, BG, BG}, {GREEN, RED, BG, BG, BLUE, BG},
				{GREEN, RED, BG, BG, BLUE, BG}, {0x7f7f00, 0x7f003f, YELLOW, BG, BLUE, BG}};
		for (int i = 0; i < renderers.length; i++) {
			GLFramework framework = GLTestSupport.open(renderers[i], 100, 100);
			try {
				framework.setClear(Clears.Colour(new RGBColour(0, 0, 0.5f)));
				int[] rgb = display(framework, 50, 50, 65, 50, 15, 85, 85, 15, 5, 5, 90, 90);
				// Each LIT entry is replaced by the measured grey; the loop stops at the first
				// entry that is not LIT. The blue channel, checked to lie between 0x20 and 0xe0,
				// becomes all three channels, so assertColours then asks only that the pixel be a
				// grey.
				for (int j = 0; j < 2 && expected[i][j] == LIT; j++) {
					int grey = rgb[j] & 0xff;
					assertTrue(grey > 0x20 && grey < 0xe0, Integer.toHexString(rgb[j]));
					expected[i][j] = grey << 16 | grey << 8 | grey;
				}
				assertColours(rgb, expected[i]);
			} finally {
				GLTestSupport.close(framework);
			}
		}
	}

	// a red square at the centre; keeps its framework and the last reshape
	private static class SquareRenderer extends OpaqueRenderer implements ReshapeListener {
		/**
		 * Volatile, so values written on the GL or event thread are seen by the test thread.
		 */
		private volatile GLFramework framework;
		private volatile int[] reshape;

		public void initialiseRenderer(GLFramework framework) {
			super.initialiseRenderer(framework);
			this.framework = framework;
			// Registering here means the reshape from the first display is already recorded when
			// open returns.
			framework.setReshapeListener(this);
		}

		public void reshape(int x, int y, int width, int height) {
			reshape = new int[] {x, y, width, height};
		}

		protected GLCamera createCamera(GLFramework framework) {
			return plan(framework);
		}

		protected void renderFill(GL2 gl) {
			gl.glColor3f(1, 0, 0);
			square(gl, 0, 0, 10, 0, false);
		}
	}

	@Test
	void bothFrameFactoriesOpenAWindowWhoseFrameworkCallsTheRenderer() throws Exception {
		GLTestSupport.assumeGL();
		for (int i = 0; i < 2; i++) {
			final SquareRenderer renderer = new SquareRenderer();
			// the canvas window animated, as the README's example opens it
			final Frame frame = i == 0 ? GLFrameFactoryCanvas.getInstance().createSimpleWBFrame("c", renderer, true, true)
					: GLFrameFactoryJPanel.getInstance().createSimpleWBFrame("p", renderer, true, false);
			// Only initialiseRenderer sets this field, so the factory must have initialised the
			// renderer before returning the frame.
			GLFramework framework = renderer.framework;
			try {
				Component component = (Component) framework.getGLAutoDrawable();
				// No clear is set here, so the window's own clear shows at the corner as white,
				// with the red square at the centre.
				int[] rgb = display(framework, component.getWidth() / 2, component.getHeight() / 2, 5, 5);
				assertColours(rgb, RED, 0xffffff);
				assertEquals(component.getWidth(), framework.getWidth());

				// closing the window runs the exit listener (and, with one set, does not exit)
				final CountDownLatch exited = new CountDownLatch(1);
				framework.setExitListener(new ExitListener() {
					public void exit() {
						exited.countDown();
					}
				});
				// The close event is dispatched on the AWT event thread and waited for; the latch
				// then waits up to the timeout for the listener.
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
					}
				});
				assertTrue(exited.await(GLTestSupport.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS));
			} finally {
				GLTestSupport.close(framework);
			}
		}
	}

	@Test
	void animationAndRunLaterRunOnTheGLThreadUntilPaused() {
		final AtomicReference<Thread> rendering = new AtomicReference<Thread>(), later = new AtomicReference<Thread>();
		final AtomicInteger updates = new AtomicInteger();
		SquareRenderer renderer = new SquareRenderer() {
			protected void renderFill(GL2 gl) {
				rendering.set(Thread.currentThread());
			}
		};
		GLFramework framework = GLTestSupport.open(renderer, 10, 20);
		try {
			// The one display in open reshaped the offscreen drawable to its full 10 x 20 at the
			// origin.
			assertArrayEquals(new int[] {0, 0, 10, 20}, renderer.reshape);
			framework.setAnimation(new Animation() {
				public void update() {
					updates.incrementAndGet();
				}
			});
			// The task is queued before the animator starts; the wait below needs both the frames
			// and this task, so it cannot pass on updates alone.
			GLFramework.runLater(new Runnable() {
				public void run() {
					later.set(Thread.currentThread());
				}
			});
			framework.setDefaultAnimator();
			framework.animate();
			GLTestSupport.waitFor("three animation frames", new BooleanSupplier() {
				public boolean getAsBoolean() {
					return updates.get() >= 3 && later.get() != null;
				}
			});
			framework.pause();
			assertNotSame(Thread.currentThread(), later.get());
			// The queued task ran on the same thread as the rendering, which is not the test
			// thread.
			assertSame(rendering.get(), later.get());

			// paused, a refresh displays once, on the caller's thread
			int frames = updates.get();
			// Once paused, a refresh displays synchronously: exactly one more update, and the
			// rendering thread is now the caller's.
			framework.refresh();
			assertEquals(frames + 1, updates.get());
			assertSame(Thread.currentThread(), rendering.get());
		} finally {
			GLTestSupport.close(framework);
		}
	}
}
