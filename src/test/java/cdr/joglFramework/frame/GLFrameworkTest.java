package cdr.joglFramework.frame;

import static cdr.joglFramework.GLTestSupport.display;
import static cdr.joglFramework.GLTestSupport.near;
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
import javax.media.opengl.GLContext;
import javax.media.opengl.awt.GLCanvas;
import javax.media.opengl.awt.GLJPanel;

import org.junit.jupiter.api.Test;

class GLFrameworkTest {

	private static final int WHITE = 0xffffff, RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff;

	// a plan camera at scale 1: a model unit is a pixel, the origin at the centre of the 100 x 100 drawable
	private static GLCamera plan(GLFramework framework) {
		GLCameraPlan camera = new GLCameraPlan(framework);
		camera.setScale(1);
		return camera;
	}

	// an axis-aligned square about (x, y) at height z, counter-clockwise seen from above unless clockwise
	private static void square(GL2 gl, float x, float y, float half, float z, boolean clockwise) {
		float s = clockwise ? -half : half;
		gl.glBegin(GL2.GL_QUADS);
		gl.glVertex3f(x - half, y - half, z);
		gl.glVertex3f(x + s, y - s, z);
		gl.glVertex3f(x + half, y + half, z);
		gl.glVertex3f(x - s, y + s, z);
		gl.glEnd();
	}

	private static int[] show(Renderer renderer, int... xy) {
		GLFramework framework = GLTestSupport.open(renderer, 100, 100);
		try {
			return display(framework, xy);
		} finally {
			GLTestSupport.close(framework);
		}
	}

	private static void assertColours(int[] rgb, int... expected) {
		for (int i = 0; i < expected.length; i++) {
			assertTrue(near(rgb[i], expected[i]), "pixel " + i + ": " + Integer.toHexString(rgb[i]));
		}
	}

	@Test
	void eachRendererBaseDrawsWhatItsSubclassRenders() {
		// opaque: depth test (the near green square hides the far red one drawn after it), no blending in the
		// fill, back faces culled (the clockwise yellow square), lines drawn after; Clears sets the background
		int[] rgb = show(new OpaqueRenderer() {
			@Override
			public void initialiseRenderer(GLFramework framework) {
				super.initialiseRenderer(framework);
				framework.setClear(Clears.Colour(RGBColour.GREY(0.5f)));
			}

			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected void renderFill(GL2 gl) {
				gl.glColor4f(0, 1, 0, 1);
				square(gl, 0, 0, 10, 1, false);
				gl.glColor4f(1, 0, 0, 0.5f);
				square(gl, 0, 0, 20, -1, false);
				gl.glColor4f(1, 1, 0, 1);
				square(gl, -35, 35, 10, 0, true);
			}

			@Override
			protected void renderLines(GL2 gl) {
				gl.glColor4f(0, 0, 1, 1);
				gl.glLineWidth(5);
				gl.glBegin(GL2.GL_LINES);
				gl.glVertex2f(-40, -35);
				gl.glVertex2f(40, -35);
				gl.glEnd();
			}
		}, 50, 50, 65, 50, 50, 15, 15, 85, 90, 90);
		assertColours(rgb, GREEN, RED, BLUE, 0x7f7f7f, 0x7f7f7f);

		// layered: every layer's fill is drawn, through the same camera
		rgb = show(new LayeredOpaqueRenderer() {
			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected int getLayers() {
				return 2;
			}

			@Override
			protected void renderFill(GL2 gl, int layer) {
				gl.glColor3f(layer, 0, 1 - layer);
				square(gl, layer == 0 ? -20 : 20, 0, 10, 0, false);
			}
		}, 30, 50, 70, 50, 50, 50);
		assertColours(rgb, BLUE, RED, WHITE);

		// lit: lighting is on, so the red colour gives way to the grey material
		rgb = show(new LitRenderer() {
			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected void renderFill(GL2 gl) {
				gl.glColor3f(1, 0, 0);
				gl.glNormal3f(0, 0, 1);
				square(gl, 0, 0, 20, 0, false);
			}
		}, 50, 50, 90, 90);
		int grey = rgb[0] & 0xff;
		assertColours(rgb, grey << 16 | grey << 8 | grey, WHITE);
		assertTrue(grey > 0x20 && grey < 0xe0, Integer.toHexString(rgb[0]));

		// transparent: blending, no depth test (the far square drawn last covers the near one)
		rgb = show(new TransparentRenderer() {
			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected void renderBackToFront(GL2 gl) {
				gl.glColor4f(0, 1, 0, 1);
				square(gl, 0, 0, 10, 1, false);
				gl.glColor4f(1, 0, 0, 0.5f);
				square(gl, 0, 0, 10, -1, false);
				square(gl, 30, 30, 10, 0, false);
			}
		}, 50, 50, 80, 80);
		assertColours(rgb, 0x7f7f00, 0xff7f7f);
	}

	@Test
	void theGUIRenderersDrawTheirGUIInWindowPixels() {
		final int[] size = new int[2];
		Renderer[] renderers = {new OpaqueRendererWithGUI() {
			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected void renderFill(GL2 gl) {
				gl.glColor3f(1, 0, 0);
				square(gl, 0, 0, 10, 0, false);
			}

			@Override
			protected void renderGUI(GL2 gl, int width, int height) {
				size[0] = width;
				size[1] = height;
				gl.glColor3f(0, 0, 1);
				square(gl, 10, 10, 10, 0, false);
			}
		}, new LayeredOpaqueRendererWithGUI() {
			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected int getLayers() {
				return 1;
			}

			@Override
			protected void renderFill(GL2 gl, int layer) {
				gl.glColor3f(1, 0, 0);
				square(gl, 0, 0, 10, 0, false);
			}

			@Override
			protected void renderGUI(GL2 gl, int width, int height, int layer) {
				gl.glColor3f(0, 0, 1);
				square(gl, 10, 10, 10, 0, false);
			}
		}, new TransparentRendererWithGUI() {
			@Override
			protected GLCamera createCamera(GLFramework framework) {
				return plan(framework);
			}

			@Override
			protected void renderBackToFront(GL2 gl) {
				gl.glColor3f(1, 0, 0);
				square(gl, 0, 0, 10, 0, false);
			}

			@Override
			protected void renderGUI(GL2 gl, int width, int height) {
				gl.glColor3f(0, 0, 1);
				square(gl, 10, 10, 10, 0, false);
			}
		}};
		for (Renderer renderer : renderers) {
			assertColours(show(renderer, 50, 50, 5, 5, 25, 25), RED, BLUE, WHITE);
		}
		assertEquals(100, size[0]);
		assertEquals(100, size[1]);
	}

	// a red square at the centre; keeps its framework and the last reshape it was told of
	private static class SquareRenderer extends OpaqueRenderer implements ReshapeListener {
		private volatile GLFramework framework;
		private volatile int[] reshape;

		@Override
		public void initialiseRenderer(GLFramework framework) {
			super.initialiseRenderer(framework);
			this.framework = framework;
			framework.setReshapeListener(this);
		}

		@Override
		public void reshape(int x, int y, int width, int height) {
			reshape = new int[] {x, y, width, height};
		}

		@Override
		protected GLCamera createCamera(GLFramework framework) {
			return plan(framework);
		}

		@Override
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
			Frame frame = i == 0 ? GLFrameFactoryCanvas.getInstance().createSimpleWBFrame("canvas", renderer, true, true)
					: GLFrameFactoryJPanel.getInstance().createSimpleWBFrame("panel", renderer, true, false);
			GLFramework framework = renderer.framework;
			try {
				final Component component = (Component) framework.getGLAutoDrawable();
				assertTrue(i == 0 ? component instanceof GLCanvas : component instanceof GLJPanel);
				int[] rgb = display(framework, component.getWidth() / 2, component.getHeight() / 2, 5, 5);
				assertColours(rgb, RED, WHITE);
				GLTestSupport.waitFor("the reshape to the component's size", new BooleanSupplier() {
					@Override
					public boolean getAsBoolean() {
						int[] r = renderer.reshape;
						return r != null && r[2] == component.getWidth() && r[3] == component.getHeight();
					}
				});
				assertEquals(component.getWidth(), renderer.framework.getWidth());

				// closing the window runs the exit listener (and, with one set, does not exit)
				final CountDownLatch exited = new CountDownLatch(1);
				framework.setExitListener(new ExitListener() {
					@Override
					public void exit() {
						exited.countDown();
					}
				});
				final Frame window = frame;
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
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
		final AtomicReference<Thread> rendering = new AtomicReference<Thread>();
		final AtomicReference<Thread> later = new AtomicReference<Thread>();
		final AtomicInteger updates = new AtomicInteger();
		final AtomicInteger withoutContext = new AtomicInteger();
		GLFramework framework = GLTestSupport.open(new SquareRenderer() {
			@Override
			protected void renderFill(GL2 gl) {
				rendering.set(Thread.currentThread());
			}
		}, 10, 10);
		try {
			framework.setAnimation(new Animation() {
				@Override
				public void update() {
					if (GLContext.getCurrent() == null) {
						withoutContext.incrementAndGet();
					}
					updates.incrementAndGet();
				}
			});
			GLFramework.runLater(new Runnable() {
				@Override
				public void run() {
					if (GLContext.getCurrent() == null) {
						withoutContext.incrementAndGet();
					}
					later.set(Thread.currentThread());
				}
			});
			framework.setDefaultAnimator();
			framework.animate();
			GLTestSupport.waitFor("three animation frames", new BooleanSupplier() {
				@Override
				public boolean getAsBoolean() {
					return updates.get() >= 3 && later.get() != null;
				}
			});
			framework.pause();
			assertNotSame(Thread.currentThread(), later.get());
			assertSame(rendering.get(), later.get());
			assertEquals(0, withoutContext.get());

			// paused, a refresh displays once, on the caller's thread
			int frames = updates.get();
			framework.refresh();
			assertEquals(frames + 1, updates.get());
			assertSame(Thread.currentThread(), rendering.get());
		} finally {
			GLTestSupport.close(framework);
		}
	}
}
