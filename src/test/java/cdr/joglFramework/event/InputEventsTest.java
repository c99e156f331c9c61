package cdr.joglFramework.event;

import static cdr.joglFramework.GLTestSupport.key;
import static cdr.joglFramework.GLTestSupport.mouse;
import static java.awt.event.KeyEvent.VK_UP;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point3D;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraModel;
import cdr.joglFramework.event.listener.impl.MouseBlocker;
import cdr.joglFramework.event.listener.impl.SimpleKeyListener;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.OpaqueRenderer;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

class InputEventsTest {

	/**
	 * Counts renderFill calls, so each event's refresh of the view shows as one more.
	 */
	private int displays;
	private final StringBuilder calls = new StringBuilder();
	/**
	 * The last event any Recorder saw; after the drag and then the press it holds the press at
	 * (70, 40).
	 */
	private MouseEvent pressed;

	// a 100 x 100 view through a model camera, counting its displays
	private GLFramework open() {
		return GLTestSupport.open(new OpaqueRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				return new GLCameraModel(framework);
			}

			protected void renderFill(GL2 gl) {
				displays++;
			}
		}, 100, 100);
	}

	// notes its name on a press or drag, and consumes them if asked to
	private class Recorder extends SimpleMouseListener {
		private final String name;
		private final boolean consume;

		Recorder(int priority, String name, boolean consume) {
			super(priority);
			this.name = name;
			this.consume = consume;
		}

		public void mousePressed(MouseEvent e) {
			calls.append(name);
			pressed = e;
			if (consume) {
				e.consume();
			}
		}

		public void mouseDragged(MouseEvent e) {
			// A drag is noted as a press, so each event adds its own names to calls.
			mousePressed(e);
		}
	}

	@Test
	void listenersGetEventsInPriorityOrderUntilOneConsumesThemWithTheRayUnderTheMouse() {
		GLFramework framework = open();
		try {
			GLCameraModel camera = (GLCameraModel) framework.getCamera();
			framework.getMouseListeners().add(new Recorder(1, "a", false));
			framework.getMouseListeners().add(new Recorder(5, "b", false));
			framework.getMouseListeners().add(new Recorder(3, "c", true));
			framework.getMouseListeners().add(new Recorder(0, "d", false));
			// the consumed press and drag stop at c, before the camera, and each refreshes the view once
			int before = displays;
			mouse(framework, MOUSE_DRAGGED, BUTTON1, 90, 50);
			mouse(framework, MOUSE_PRESSED, BUTTON1, 70, 40);
			// Higher priority comes first: b (5), then c (3). c consumes, so a (1) and d (0) never
			// see either event.
			assertEquals("bcbc", calls.toString());
			assertEquals(0, camera.getHorizontalRotation());
			assertEquals(before + 2, displays);

			// a blocker above them all takes every event
			framework.getMouseListeners().add(new MouseBlocker(9) {
				protected boolean block() {
					return true;
				}
			});
			mouse(framework, MOUSE_PRESSED, BUTTON1, 50, 50);
			assertEquals("bcbc", calls.toString());

			// keys: the camera zooms on the up arrow unless a listener of higher priority consumes it
			key(framework, VK_UP);
			// One up arrow reached the camera and zoomed it.
			assertEquals(-22.5, camera.getCameraDistance(), 1e-6);
			framework.getKeyListeners().add(new SimpleKeyListener() {
				public int getPriority() {
					return 1;
				}

				public void keyPressed(KeyEvent k) {
					calls.append(k.isArrowUpPressed() ? "up" : "?");
					k.consume();
				}
			});
			key(framework, VK_UP);
			// The distance is unchanged because the priority 1 listener consumed the key before
			// the camera saw it.
			assertEquals(-22.5, camera.getCameraDistance(), 1e-6);
			assertEquals("bcbcup", calls.toString());

			// the press carried the position under the mouse, its button, and a model ray all of which lies under it
			assertSame(MouseButton.LEFT, pressed.getButton());
			assertEquals(70, pressed.getFramePosition().x());
			assertEquals(40, pressed.getFramePosition().y());
			Point3D point = new ArrayPoint3D(), screen = new ArrayPoint3D();
			// The ray's start, a point just along it and one halfway all project back onto the
			// pressed pixel, within 0.01.
			for (float t : new float[] {0, 0.001f, 0.5f}) {
				framework.getCamera().project(pressed.getModelRay().project(t, point), screen);
				assertEquals(70, screen.x(), 0.01);
				assertEquals(40, screen.y(), 0.01);
			}
		} finally {
			GLTestSupport.close(framework);
		}
	}
}
