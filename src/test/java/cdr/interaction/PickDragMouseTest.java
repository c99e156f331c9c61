package cdr.interaction;

import static cdr.joglFramework.GLTestSupport.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.Vector3D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph3D;
import cdr.interaction.data.place.PlaceData;
import cdr.interaction.model.drag.impl.DragGraphVertex;
import cdr.interaction.model.drag.impl.DragMeshVertex;
import cdr.interaction.model.drag.impl.SimpleDragBoundedLineOnPlaneModel;
import cdr.interaction.model.drag.impl.SimpleDragMesh3DOnCameraPlaneModel;
import cdr.interaction.model.drag.impl.SimpleDragMeshes3DOnPlaneModel;
import cdr.interaction.model.drag.impl.SimpleDragPlanarRegionOnPlaneModel;
import cdr.interaction.model.drag.impl.SimpleDragPointOnLineModel;
import cdr.interaction.model.drag.impl.SimpleDragPointOnPlaneModel;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraModel;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.renderer.OpaqueRenderer;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.heMesh.HEMeshFactory;

import com.jogamp.opengl.util.Animator;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.media.opengl.GL2;

import org.junit.jupiter.api.Test;

class PickDragMouseTest {

	// a 100 x 100 plan view at scale 1: model (x, y, 0) lies at pixel (50 + x, 50 + y)
	static GLFramework plan() {
		return GLTestSupport.open(new GLTestSupport.Drawing() {
			public void draw(GL2 gl) {
			}
		}, 100, 100);
	}

	// presses at (x0, y0), drags halfway and on to (x1, y1), releases there
	static void drag(GLFramework framework, int x0, int y0, int x1, int y1) {
		mouse(framework, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x0, y0);
		// Integer division puts the middle step on a whole pixel, e.g. (15 + 25) / 2 = 20,
		// rounding an odd sum toward zero.
		mouse(framework, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, (x0 + x1) / 2, (y0 + y1) / 2);
		mouse(framework, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, x1, y1);
		mouse(framework, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x1, y1);
	}

	static void assertAt(Point point, float x, float y, float z) {
		assertEquals(x, point.getCoordinate(0), 1e-3, "x of " + point);
		assertEquals(y, point.getCoordinate(1), 1e-3, "y of " + point);
		// Two-dimensional points have no z and are checked as z = 0, so one assertion serves 2D
		// and 3D geometry.
		assertEquals(z, point.getDimensions() > 2 ? point.getCoordinate(2) : 0, 1e-3, "z of " + point);
	}

	// a quad mesh from corner (x0, y0, z0) to (x1, y1, z1), its second vertex at (x1, y0, z0)
	static Mesh3D quad(float x0, float y0, float z0, float x1, float y1, float z1) {
		Mesh3D mesh = new HEMeshFactory().createMesh3D();
		// Java evaluates the arguments left to right, so the corners are added in this order; the
		// tests read vertex 1 as (x1, y0, z0) and vertex 2 as the opposite corner.
		mesh.addFace(Arrays.asList(mesh.addVertex(new ArrayPoint3D(x0, y0, z0)),
				mesh.addVertex(new ArrayPoint3D(x1, y0, z0)),
				mesh.addVertex(new ArrayPoint3D(x1, y1, z1)), mesh.addVertex(new ArrayPoint3D(x0, y1, z1))));
		return mesh;
	}

	@Test
	void eachGeometryIsPickedAndDraggedOnThePlaneToUnderTheMouse() {
		// The third point lies straight above the second, so in plan they fall on the same pixel
		// and only the pick order tells them apart.
		final List<Point3D> points = Arrays.<Point3D>asList(new ArrayPoint3D(10, 5, 0), new ArrayPoint3D(-30, 0, 0),
				new ArrayPoint3D(-30, 0, 10));
		final LineSegment3D segment = new LineSegment3D(new ArrayPoint3D(-40, 30, 0), new ArrayPoint3D(-20, 30, 0));
		final Polygon2D polygon = new Polygon2D(Arrays.asList(new ArrayPoint2D(20, 20), new ArrayPoint2D(40, 20),
				new ArrayPoint2D(30, 40)));
		final Rectangle2D rectangle = new Rectangle2D(-40, -40, 15, 10);
		final Circle2D circle = new Circle2D(new ArrayPoint2D(30, -30), 8);
		final Mesh3D mesh = quad(0, -45, 0, 20, -30, 0);
		GLFramework framework = plan();
		try {
			framework.getMouseListeners().add(new DragGeometryMouseListener<Point3D>(
					new SimpleDragPointOnPlaneModel.P3D(points) {
						protected void placeInMotion(Point3D point, Point3D position, Vector3D translate) {
							point.translate(translate);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<LineSegment3D>(
					new SimpleDragBoundedLineOnPlaneModel.LS3D(Collections.singletonList(segment)) {
						protected void placeInMotion(LineSegment3D line, Point3D position, Vector3D translate) {
							line.translate(translate);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<Polygon2D>(
					new SimpleDragPlanarRegionOnPlaneModel.P2D(Collections.singletonList(polygon)) {
						protected void placeInMotion(Polygon2D region, Point3D position, Vector3D translate) {
							region.translate(translate);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<Rectangle2D>(
					new SimpleDragPlanarRegionOnPlaneModel.R(Collections.singletonList(rectangle)) {
						protected void placeInMotion(Rectangle2D region, Point3D position, Vector3D translate) {
							region.translate(translate);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<Circle2D>(
					new SimpleDragPlanarRegionOnPlaneModel.C2D(Collections.singletonList(circle)) {
						protected void placeInMotion(Circle2D region, Point3D position, Vector3D translate) {
							region.translate(translate);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<Mesh3D>(
					new SimpleDragMeshes3DOnPlaneModel(Collections.singletonList(mesh)) {
						protected void placeInMotion(Mesh3D m, Point3D position, Vector3D translate) {
							m.translate(translate);
						}
					}, 1));
			// above the mesh's listener, a vertex pressed is moved where the mouse ray meets the xy plane
			framework.getMouseListeners().add(new DragGeometryMouseListener<Vertex>(new DragMeshVertex(mesh) {
				public void placeInMotion(PlaceData<Vertex> data) {
					mesh.moveVertex(data.getObject(), data.getInsertPosition(Entities.xyPlane(), null));
				}
			}, 2));

			// a press within 5 pixels of a point picks it, and the point comes to the release point
			drag(framework, 62, 53, 70, 60);
			// Release pixel (70, 60) is model (20, 10); the press at (62, 53) was model (12, 3),
			// within 3 pixels of (10, 5).
			assertAt(points.get(0), 20, 10, 0);
			assertAt(points.get(1), -30, 0, 0);
			// of two points under the mouse the nearer one, above, is picked; it moves on its own plane
			drag(framework, 20, 50, 20, 60);
			// Pixel (20, 50) is model (-30, 0), where both lower points lie; the lower one stays
			// where it was.
			assertAt(points.get(1), -30, 0, 0);
			assertAt(points.get(2), -30, 10, 10);
			// a press within 5 pixels of the line grabs its nearest point (-35, 30), which comes to the release point
			drag(framework, 15, 79, 25, 69);
			// Press (15, 79) is model (-35, 29) and release (25, 69) is (-25, 19), so the segment
			// moves by (10, -11).
			assertAt(segment.getStartPoint(), -30, 19, 0);
			assertAt(segment.getEndPoint(), -10, 19, 0);
			// the regions and the mesh move with the mouse from where they were pressed
			drag(framework, 80, 75, 84, 68);
			// Press (80, 75) is model (30, 25), inside the triangle; release (84, 68) is (34, 18),
			// a move of (4, -7).
			assertAt(polygon.getVertex(0), 24, 13, 0);
			assertAt(polygon.getVertex(2), 34, 33, 0);
			drag(framework, 20, 15, 10, 25);
			// Press (20, 15) is model (-30, -35), inside the rectangle spanning 15 by 10 from
			// (-40, -40); release (10, 25) is (-40, -25), a move of (-10, 10).
			assertAt(rectangle.minPoint(), -50, -30, 0);
			assertAt(rectangle.maxPoint(), -35, -20, 0);
			drag(framework, 82, 22, 72, 12);
			// Press (82, 22) is model (32, -28), within the radius 8 of (30, -30); release (72,
			// 12) is (22, -38), a move of (-10, -10).
			assertAt(circle.center(), 20, -40, 0);
			// a vertex of the mesh, then the whole mesh pressed away from its vertices
			drag(framework, 72, 7, 75, 3);
			// Press (72, 7) is model (22, -43), within 3 pixels of vertex 1 at (20, -45), which
			// comes to the release point (25, -47) while vertex 0 stays.
			assertAt(mesh.getPosition(mesh.getVertex(1)), 25, -47, 0);
			assertAt(mesh.getPosition(mesh.getVertex(0)), 0, -45, 0);
			// Press (60, 12) is model (10, -38), inside the quad but over 10 pixels from every
			// vertex, so the whole mesh moves by (2, 10).
			drag(framework, 60, 12, 62, 22);
			assertAt(mesh.getPosition(mesh.getVertex(0)), 2, -35, 0);
			assertAt(mesh.getPosition(mesh.getVertex(1)), 27, -37, 0);

			// a drag from empty space moves nothing
			drag(framework, 50, 95, 60, 90);
			// Pixel (50, 95) is model (0, 45), away from every geometry.
			assertAt(points.get(0), 20, 10, 0);
			assertAt(polygon.getVertex(0), 24, 13, 0);
		} finally {
			GLTestSupport.close(framework);
		}
	}

	@Test
	void onALineAndOnTheCameraPlaneTheGeometryFollowsTheMouse() {
		// a model camera 25 units from the origin looks along y: model (x, 0, z) lies at pixel (50 + s x, 50 + s z)
		final double s = 2 / Math.tan(Math.PI / 6);
		final List<Point3D> points = Collections.<Point3D>singletonList(new ArrayPoint3D(0, 0, 0));
		final Mesh3D wall = quad(-10, 0, -10, -5, 0, -5);
		final Mesh3D triangle = new HEMeshFactory().createMesh3D();
		triangle.addFace(Arrays.asList(triangle.addVertex(new ArrayPoint3D(5, 0, -5)),
				triangle.addVertex(new ArrayPoint3D(10, 0, -5)), triangle.addVertex(new ArrayPoint3D(10, 0, -10))));
		final VEGraph3D graph = new VEGraph3D();
		GraphVertex a = graph.addVertex(new ArrayPoint3D(5, 0, 5));
		graph.connect(a, graph.addVertex(new ArrayPoint3D(10, 0, 10)));
		GLFramework framework = GLTestSupport.open(new OpaqueRenderer() {
			protected GLCamera createCamera(GLFramework frame) {
				return new GLCameraModel(frame);
			}

			protected void renderFill(GL2 gl) {
			}
		}, 100, 100);
		try {
			GLCamera camera = framework.getCamera();
			// the point and the mesh vertex move on vertical lines through them
			framework.getMouseListeners().add(new DragGeometryMouseListener<Point3D>(
					new SimpleDragPointOnLineModel.P3D(points) {
						protected void placeInMotion(Point3D point, Point3D position, Vector3D translate) {
							point.setPoint(position);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<Vertex>(
					new DragMeshVertex.OnLineModel(triangle) {
						protected void placeInMotion(Vertex vertex, Point3D position, Vector3D translate) {
							triangle.moveVertex(vertex, position);
						}
					}, 1));
			// the mesh and the graph vertex move on the plane facing the camera
			framework.getMouseListeners().add(new DragGeometryMouseListener<Mesh3D>(
					new SimpleDragMesh3DOnCameraPlaneModel(Collections.singletonList(wall), camera) {
						protected void placeInMotion(Mesh3D m, Point3D position, Vector3D translate) {
							m.translate(translate);
						}
					}, 1));
			framework.getMouseListeners().add(new DragGeometryMouseListener<GraphVertex>(
					new DragGraphVertex.OnCameraPlaneModel(graph, camera) {
						protected void placeInMotion(GraphVertex vertex, Point3D position, Vector3D translate) {
							graph.moveVertex(vertex, position);
						}
					}, 1));

			// off its line the mouse moves the point only along it, to the height under the mouse
			drag(framework, 50, 50, 58, 70);
			// The height the point reaches depends on the camera, so only x and y are fixed and
			// the projection is checked against the release row, y = 70.
			Point3D screen = new ArrayPoint3D();
			assertAt(points.get(0), 0, 0, points.get(0).z());
			camera.project(points.get(0), screen);
			assertEquals(70, screen.y(), 0.25);
			// Triangle vertex 0 at (5, 0, -5) lies at pixel (50 + 5 s, 50 - 5 s), about (67.3,
			// 32.7).
			drag(framework, 67, 33, 60, 40);
			Point3D vertex = triangle.getPosition(triangle.getVertex(0));
			assertAt(vertex, 5, 0, vertex.z());
			camera.project(vertex, screen);
			assertEquals(40, screen.y(), 0.25);

			// the mesh is pressed at (-25 / s, 0, -25 / s) and moves by (5 / s, 0, 15 / s)
			drag(framework, 25, 25, 30, 40);
			// Press (25, 25) is 25 pixels left of and below the centre; the drag of (5, 15) pixels
			// divides by s to give the model move.
			assertAt(wall.getPosition(wall.getVertex(0)), (float) (-10 + 5 / s), 0, (float) (-10 + 15 / s));
			assertAt(wall.getPosition(wall.getVertex(2)), (float) (-5 + 5 / s), 0, (float) (-5 + 15 / s));
			// the graph vertex comes to under the release point, its edge with it
			drag(framework, 67, 68, 80, 60);
			// Vertex a at (5, 0, 5) lies at about pixel (67.3, 67.3); release (80, 60) is 30 and
			// 10 pixels off the centre, so model (30 / s, 0, 10 / s).
			assertAt(graph.getPosition(a), (float) (30 / s), 0, (float) (10 / s));
			assertAt(graph.getLineSegment(a.iterableEdges().iterator().next()).getStartPoint(), (float) (30 / s), 0,
					(float) (10 / s));
		} finally {
			GLTestSupport.close(framework);
		}
	}

	@Test
	void aDragThatEndsWithinOneAnimatorFrameLeavesThePointUnderTheReleasePoint() throws InterruptedException {
		final Semaphore held = new Semaphore(0), go = new Semaphore(0);
		final AtomicBoolean hold = new AtomicBoolean();
		final AtomicInteger frames = new AtomicInteger();
		GLFramework framework = GLTestSupport.open(new GLTestSupport.Drawing() {
			public void draw(GL2 gl) {
				// getAndSet clears the flag, so only the first frame after hold is set blocks;
				// later frames run freely.
				if (hold.getAndSet(false)) {
					held.release();
					go.acquireUninterruptibly();
				}
				frames.incrementAndGet();
			}
		}, 100, 100);
		final List<Point3D> points = Collections.<Point3D>singletonList(new ArrayPoint3D(10, 5, 0));
		try {
			framework.getMouseListeners().add(new DragGeometryMouseListener<Point3D>(
					new SimpleDragPointOnPlaneModel.P3D(points) {
						protected void placeInMotion(Point3D point, Point3D position, Vector3D translate) {
							point.translate(translate);
						}
					}, 1));
			// the animator's frame is held while the whole drag comes in: its steps wait for the next frame
			hold.set(true);
			Animator animator = framework.setDefaultAnimator();
			framework.animate();
			// Once held is released the animator thread is inside draw and stays there until go is
			// released.
			assertTrue(held.tryAcquire(GLTestSupport.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS));
			assertTrue(animator.isAnimating()); // so the events do not display the framework themselves
			drag(framework, 60, 55, 80, 30);
			// The held frame has not ended, so the drag steps queued for the next frame have not
			// reached the point.
			assertAt(points.get(0), 10, 5, 0);
			// The held frame adds one and the frame after it a second, so reaching after means a
			// whole frame ran once go was released.
			final int after = frames.get() + 2;
			go.release();
			GLTestSupport.waitFor("the next frame", new BooleanSupplier() {
				public boolean getAsBoolean() {
					return frames.get() >= after;
				}
			});
			framework.pause();
			// Press (60, 55) is model (10, 5), on the point; release (80, 30) is model (30, -20).
			assertAt(points.get(0), 30, -20, 0);
		} finally {
			// Released again so a failing assertion cannot leave the animator thread blocked in
			// draw while close stops it.
			go.release();
			GLTestSupport.close(framework);
		}
	}
}
