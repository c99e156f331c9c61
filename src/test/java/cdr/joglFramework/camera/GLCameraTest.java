package cdr.joglFramework.camera;

import static cdr.joglFramework.GLTestSupport.display;
import static cdr.joglFramework.GLTestSupport.key;
import static cdr.joglFramework.GLTestSupport.mouse;
import static cdr.joglFramework.GLTestSupport.assertColours;
import static cdr.joglFramework.GLTestSupport.wheel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Point3D;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.OpaqueRenderer;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

class GLCameraTest {

	private static final double TAN30 = Math.tan(Math.toRadians(30));

	private static final int PLAN = 0, AXONOMETRIC = 1, OBLIQUE = 2, MODEL = 3, INFINITY = 4, EXPLODED = 5, GUI = 6,
			DECORATED_PLAN = 7, MULTI_PLAN_MODEL = 8;

	private static GLCamera camera(int kind, GLFramework frame) {
		switch (kind) {
		case PLAN:
			GLCameraPlan plan = new GLCameraPlan(frame);
			// Point (10, 5, 0) lands at (50 + 2 × (10 + 5), 50 + 2 × 5) = (80, 60): the pan adds 5
			// to x before the scale of 2.
			plan.setScale(2);
			plan.setPan(new ArrayVector3D(5, 0, 0));
			return plan;
		case AXONOMETRIC:
			GLCameraAxonometric axonometric = new GLCameraAxonometric(frame);
			axonometric.setScale(10);
			return axonometric;
		case OBLIQUE:
			GLCameraOblique oblique = new GLCameraOblique(frame);
			oblique.setScale(10);
			return oblique;
		case MODEL:
			return new GLCameraModel(frame);
		case INFINITY:
			return new GLCameraInfinity(frame);
		case EXPLODED:
			GLExplodedViewCamera exploded = new GLExplodedViewCamera(frame);
			// A z scale of 2 doubles the height on screen: (5, 0, 2) rises by 4 model units, not
			// 2.
			exploded.setZScale(2);
			return exploded;
		case GUI:
			return new GLGUICamera(frame);
		case DECORATED_PLAN:
			return new GLCameraDecorator(camera(PLAN, frame));
		default:
			GLMultiCamera multi = new GLMultiCamera();
			multi.addCamera(camera(PLAN, frame));
			multi.addCamera(camera(MODEL, frame));
			return multi;
		}
	}

	// a 100 x 100 view through a camera of the kind, drawing the point in red
	private static GLFramework open(final int kind, final Point3D point) {
		return GLTestSupport.open(new OpaqueRenderer() {
			protected GLCamera createCamera(GLFramework framework) {
				return camera(kind, framework);
			}

			protected void renderFill(GL2 gl) {
				gl.glColor3f(1, 0, 0);
				// Seven pixels wide, the point still covers the read pixel when the projected
				// position is truncated to an int.
				gl.glPointSize(7);
				gl.glBegin(GL2.GL_POINTS);
				gl.glVertex3f(point.x(), point.y(), point.z());
				gl.glEnd();
			}
		}, 100, 100);
	}

	// where the framework's camera puts the point after a display; the point is drawn there and unprojects back
	private static Point3D land(GLFramework framework, Point3D point) {
		display(framework);
		Point3D screen = new ArrayPoint3D();
		assertTrue(framework.getCamera().project(point, screen));
		// The cast truncates toward zero, e.g. 80.9 reads pixel 80.
		int rgb = display(framework, (int) screen.x(), (int) screen.y())[0];
		assertColours(new int[] {rgb}, 0xff0000);
		Point3D back = new ArrayPoint3D();
		// The screen z from project carries the depth, so unprojecting the whole screen point
		// gives back the model point.
		framework.getCamera().unProject3D(screen, back);
		assertPoint(point.x(), point.y(), point.z(), back);
		return screen;
	}

	private static void assertLands(GLFramework framework, Point3D point, double x, double y) {
		Point3D screen = land(framework, point);
		assertEquals(x, screen.x(), 0.01, "x of " + screen);
		assertEquals(y, screen.y(), 0.01, "y of " + screen);
	}

	private static void drag(GLFramework framework, int button, int x0, int y0, int x1, int y1) {
		mouse(framework, MouseEvent.MOUSE_PRESSED, button, x0, y0);
		mouse(framework, MouseEvent.MOUSE_DRAGGED, button, x1, y1);
		mouse(framework, MouseEvent.MOUSE_RELEASED, button, x1, y1);
	}

	@Test
	void eachCameraProjectsAKnownPointWhereItShouldLand() {
		// model views: 25 units from the rotation centre, world z up, a 60 degree (infinity: 22.5) field of view
		double model = 50 / (25 * TAN30), infinity = 50 / (25 * Math.tan(Math.PI / 16));
		// About 3.54 pixels along each of x and y per unit of z at scale 10.
		double oblique = 10 * 0.5 * Math.sqrt(0.5);
		// Each row is kind, model x, y, z, then the expected screen x and y; decorated and multi
		// cameras project as the plan camera alone.
		double[][] cases = {
				{PLAN, 10, 5, 0, 50 + 2 * 15, 50 + 2 * 5},
				{AXONOMETRIC, 1, 1, 1, 50 + 10 * Math.sqrt(2), 50 + 10 * Math.sin(Math.toRadians(54.8))},
				{OBLIQUE, 1, 0, 2, 50 + 10 + 2 * oblique, 50 + 2 * oblique},
				{MODEL, 5, 0, 2, 50 + 5 * model, 50 + 2 * model},
				{INFINITY, 2, 0, 1, 50 + 2 * infinity, 50 + infinity},
				{EXPLODED, 5, 0, 2, 50 + 5 * model, 50 + 4 * model},
				{GUI, 30, 20, 0, 30, 20},
				{DECORATED_PLAN, 10, 5, 0, 80, 60},
				{MULTI_PLAN_MODEL, 10, 5, 0, 80, 60}};
		for (double[] c : cases) {
			Point3D point = new ArrayPoint3D((float) c[1], (float) c[2], (float) c[3]);
			GLFramework framework = open((int) c[0], point);
			try {
				assertLands(framework, point, c[4], c[5]);
				if (c[0] == MULTI_PLAN_MODEL) {
					// the next camera of a multi camera takes over the view (y = 5 lies 5 further away)
					((GLMultiCamera) framework.getCamera()).nextCamera();
					// At 30 units the point on x lies 10 × 50 / (30 tan 30°), about 28.9, right of
					// the centre.
					assertLands(framework, point, 50 + 10 * 50 / (30 * TAN30), 50);
				}
				if (c[0] == EXPLODED) {
					// a new z scale or new depth limits, like any other camera setting, reach the next frame
					((GLExplodedViewCamera) framework.getCamera()).setZScale(3);
					// A z scale of 3 raises z = 2 by 6 model units.
					assertLands(framework, point, 50 + 5 * model, 50 + 6 * model);
				}
				if (c[0] == GUI) {
					((GLGUICamera) framework.getCamera()).setZNear(-3);
					assertEquals(0.75, land(framework, point).z(), 1e-4);
				}
			} finally {
				GLTestSupport.close(framework);
			}
		}
	}

	@Test
	void mouseAndKeysPanZoomAndTurnTheCameras() {
		// plan: a right drag pans the point along with the mouse, the wheel and the arrow keys scale about the centre
		Point3D point = new ArrayPoint3D(10, 5, 0);
		GLFramework framework = open(PLAN, point);
		try {
			land(framework, point);
			drag(framework, MouseEvent.BUTTON3, 50, 50, 60, 55);
			// The point at (80, 60) moves with the drag's (10, 5) pixels.
			assertLands(framework, point, 90, 65);
			wheel(framework, 50, 50, 2); // scale * 0.9
			// Scaling about the centre shrinks the offset (40, 15) from (50, 50): 36 and 13.5.
			assertLands(framework, point, 50 + 40 * 0.9, 50 + 15 * 0.9);
			key(framework, KeyEvent.VK_UP); // scale * 1.1
			assertLands(framework, point, 50 + 40 * 0.99, 50 + 15 * 0.99);
			framework.getCamera().zoomOut(); // called directly: scale * 0.9
			assertLands(framework, point, 50 + 40 * 0.891, 50 + 15 * 0.891);
		} finally {
			GLTestSupport.close(framework);
		}

		// model: the arrow keys and the wheel move the camera nearer and further, a left drag of half the width
		// turns it 90 degrees about z (the point on x comes to the centre)
		point = new ArrayPoint3D(5, 0, 0);
		framework = open(MODEL, point);
		try {
			assertLands(framework, point, 50 + 5 * 50 / (25 * TAN30), 50);
			key(framework, KeyEvent.VK_UP); // 22.5 from the centre
			assertLands(framework, point, 50 + 5 * 50 / (22.5 * TAN30), 50);
			wheel(framework, 50, 50, 5); // 22.5 * 1.1
			assertLands(framework, point, 50 + 5 * 50 / (24.75 * TAN30), 50);
			drag(framework, MouseEvent.BUTTON1, 50, 50, 100, 50);
			assertLands(framework, point, 50, 50);
		} finally {
			GLTestSupport.close(framework);
		}

		// a multi camera hands the events to its current camera
		point = new ArrayPoint3D(10, 5, 0);
		framework = open(MULTI_PLAN_MODEL, point);
		try {
			land(framework, point);
			drag(framework, MouseEvent.BUTTON3, 50, 50, 60, 55);
			assertLands(framework, point, 90, 65);
		} finally {
			GLTestSupport.close(framework);
		}
	}

	@Test
	void aModelCameraKnowsWhereItIsAndZoomsToABox() {
		GLFramework framework = open(MODEL, new ArrayPoint3D());
		try {
			GLCameraModel camera = (GLCameraModel) framework.getCamera();
			display(framework);
			// The model camera starts 25 units from the origin on -y.
			assertPoint(0, -25, 0, camera.getCameraPosition(null));
			// the camera's own position has no place on the screen
			assertFalse(camera.project(new ArrayPoint3D(0, -25, 0), new ArrayPoint3D()));
			camera.setHorizontalRotation(90);
			display(framework);
			// Turning it 90 degrees takes the camera to -x, still 25 units out.
			assertPoint(-25, 0, 0, camera.getCameraPosition(null));

			// after zoom extents the box's centre is in the middle and all its corners are in view, not too small
			camera.zoomExtents(new BoundingBox3D(new ArrayPoint3D(40, 0, 0), new ArrayPoint3D(44, 2, 2)));
			display(framework);
			Point3D screen = new ArrayPoint3D();
			camera.project(new ArrayPoint3D(42, 1, 1), screen);
			// Only x and y are checked; the depth is taken as found.
			assertPoint(50, 50, screen.z(), screen);
			float largest = 0;
			for (int corner = 0; corner < 8; corner++) {
				// Bit 0 picks x 40 or 44, bit 1 y 0 or 2, bit 2 z 0 or 2; corner 5 is (44, 0, 2).
				camera.project(new ArrayPoint3D(40 + 4 * (corner & 1), 2 * (corner >> 1 & 1), 2 * (corner >> 2)), screen);
				assertTrue(screen.x() > 0 && screen.x() < 100 && screen.y() > 0 && screen.y() < 100, "corner " + screen);
				largest = Math.max(largest, Math.max(Math.abs(screen.x() - 50), Math.abs(screen.y() - 50)));
			}
			// Over 25 pixels from the centre in a 50 pixel half view: the box fills more than half
			// the view.
			assertTrue(largest > 25, "largest offset " + largest);
		} finally {
			GLTestSupport.close(framework);
		}
	}

	private static void assertPoint(float x, float y, float z, Point3D point) {
		assertEquals(x, point.x(), 0.01, "x of " + point);
		assertEquals(y, point.y(), 0.01, "y of " + point);
		assertEquals(z, point.z(), 0.01, "z of " + point);
	}
}
