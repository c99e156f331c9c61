/*
 * Drives the insert, remove, select and toggle mouse listeners with single click events on a plan
 * view. Each listener wraps a model whose callbacks record what happened in local lists, arrays or
 * sets, and the assertions check which geometry each click found. Pixels map to the model by the
 * rule above, and the plan view, quad meshes and point checks come from PickDragMouseTest.
 */
package cdr.interaction;

import static cdr.interaction.PickDragMouseTest.assertAt;
import static cdr.interaction.PickDragMouseTest.plan;
import static cdr.interaction.PickDragMouseTest.quad;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.insert.InsertGeometryOnPlaneModel;
import cdr.interaction.model.remove.impl.SimpleRemoveBoundedLineModel;
import cdr.interaction.model.remove.impl.SimpleRemoveMesh3DModel;
import cdr.interaction.model.remove.impl.SimpleRemovePlanarRegionModel;
import cdr.interaction.model.remove.impl.SimpleRemovePointModel;
import cdr.interaction.model.select.impl.SimpleSelectPolygon2DModel;
import cdr.interaction.model.toggle.impl.SimpleTogglePoint3DModel;
import cdr.interaction.model.toggle.ToggleMesh3DModel;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.frame.GLFramework;
import cdr.mesh.datastructure.Mesh3D;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

// in a 100 x 100 plan view at scale 1, model (x, y, 0) lies at pixel (50 + x, 50 + y)
class InsertRemoveSelectToggleMouseTest {

	private static void click(GLFramework framework, int button, int x, int y) {
		// Sends one MOUSE_CLICKED event at pixel (x, y) with no press or release before it.
		GLTestSupport.mouse(framework, MouseEvent.MOUSE_CLICKED, button, x, y);
	}

	@Test
	void aLeftClickInsertsAPointWhereTheMouseMeetsThePlane() {
		final List<Point3D> inserted = new ArrayList<Point3D>();
		GLFramework framework = plan();
		try {
			framework.getMouseListeners().add(new InsertGeometryMouseListener(new InsertGeometryOnPlaneModel() {
				protected void insert(Point3D position) {
					// Stores its own copy of each position, so the later checks do not depend on
					// the object the model passes in.
					inserted.add(new ArrayPoint3D(position));
				}
			}, 1));
			// Pixel (70, 40) maps to model (20, -10, 0); the right click after it inserts nothing,
			// and (45, 52) maps to (-5, 2, 0).
			click(framework, MouseEvent.BUTTON1, 70, 40);
			click(framework, MouseEvent.BUTTON3, 30, 30);
			click(framework, MouseEvent.BUTTON1, 45, 52);
			assertEquals(2, inserted.size());
			assertAt(inserted.get(0), 20, -10, 0);
			assertAt(inserted.get(1), -5, 2, 0);
		} finally {
			GLTestSupport.close(framework);
		}
	}

	@Test
	void aRightClickRemovesTheGeometryUnderTheMouseAndNothingElse() {
		// The lists are mutable because the remove callbacks delete from the same lists the models
		// read.
		final List<Point3D> points = new ArrayList<Point3D>(Arrays.<Point3D>asList(new ArrayPoint3D(10, 5, 0),
				new ArrayPoint3D(-30, 0, 0)));
		final List<LineSegment2D> segments = new ArrayList<LineSegment2D>(Arrays.asList(new LineSegment2D(
				new ArrayPoint2D(-40, 30), new ArrayPoint2D(-20, 30))));
		// Rectangle2D takes a corner, a width and a height, so these span 20 to 30 in x and then
		// 20 to 30 and -40 to -30 in y.
		final List<Rectangle2D> rectangles = new ArrayList<Rectangle2D>(Arrays.asList(new Rectangle2D(20, 20, 10, 10),
				new Rectangle2D(20, -40, 10, 10)));
		final List<Mesh3D> meshes = new ArrayList<Mesh3D>(Arrays.asList(quad(-40, -40, 0, -20, -20, 0)));
		GLFramework framework = plan();
		try {
			framework.getMouseListeners().add(new RemoveGeometryMouseListener<Point3D>(
					new SimpleRemovePointModel.P3D(points) {
						public void remove(Point3D point) {
							points.remove(point);
						}
					}, 1));
			framework.getMouseListeners().add(new RemoveGeometryMouseListener<LineSegment2D>(
					new SimpleRemoveBoundedLineModel.LS2D(segments) {
						public void remove(LineSegment2D segment) {
							segments.remove(segment);
						}
					}, 1));
			framework.getMouseListeners().add(new RemoveGeometryMouseListener<Rectangle2D>(
					new SimpleRemovePlanarRegionModel.R(rectangles) {
						public void remove(Rectangle2D rectangle) {
							rectangles.remove(rectangle);
						}
					}, 1));
			framework.getMouseListeners().add(new RemoveGeometryMouseListener<Mesh3D>(
					new SimpleRemoveMesh3DModel(meshes) {
						public void remove(Mesh3D mesh) {
							meshes.remove(mesh);
						}
					}, 1));
			// The items that should survive are kept so the lists can be compared after the
			// removals.
			Object point = points.get(1), rectangle = rectangles.get(1);

			// a left click, and a right click on empty space, remove nothing
			click(framework, MouseEvent.BUTTON1, 60, 55);
			// Pixel (50, 90) maps to model (0, 40), where there is no geometry.
			click(framework, MouseEvent.BUTTON3, 50, 90);
			assertEquals(2, points.size());
			assertEquals(1, segments.size());
			assertEquals(2, rectangles.size());
			assertEquals(1, meshes.size());

			// Pixel (61, 57) maps to (11, 7), about 2.2 units from the point (10, 5), so only that
			// point is removed.
			click(framework, MouseEvent.BUTTON3, 61, 57);
			assertEquals(Arrays.asList(point), points);
			// Pixel (25, 78) maps to (-25, 28), 2 units below the segment along y = 30 that runs
			// from x = -40 to -20.
			click(framework, MouseEvent.BUTTON3, 25, 78);
			assertEquals(0, segments.size());
			// Pixel (75, 75) maps to (25, 25), inside the first rectangle only.
			click(framework, MouseEvent.BUTTON3, 75, 75);
			assertEquals(Arrays.asList(rectangle), rectangles);
			// Pixel (15, 15) maps to (-35, -35), inside the quad from (-40, -40) to (-20, -20).
			click(framework, MouseEvent.BUTTON3, 15, 15);
			assertEquals(0, meshes.size());
			// The mesh click removed only the mesh; the point it left behind earlier is still
			// there.
			assertEquals(1, points.size());
		} finally {
			GLTestSupport.close(framework);
		}
	}

	@Test
	void aLeftClickSelectsTheRegionUnderTheMouseARightClickDeselects() {
		final Polygon2D a = new Polygon2D(Arrays.asList(new ArrayPoint2D(0, 0), new ArrayPoint2D(20, 0),
				new ArrayPoint2D(0, 20)));
		final Polygon2D b = new Polygon2D(Arrays.asList(new ArrayPoint2D(-40, -40), new ArrayPoint2D(-20, -40),
				new ArrayPoint2D(-20, -20), new ArrayPoint2D(-40, -20)));
		// One-element arrays let the anonymous model write results that the test then reads.
		final Polygon2D[] selected = new Polygon2D[1];
		final int[] deselections = new int[1];
		GLFramework framework = plan();
		try {
			framework.getMouseListeners().add(new SelectGeometryMouseListener<Polygon2D>(
					new SimpleSelectPolygon2DModel(Arrays.asList(a, b)) {
						public void select(Polygon2D polygon) {
							selected[0] = polygon;
						}

						// Counts each call and reports whether anything was selected before
						// clearing it.
						public boolean deSelect() {
							deselections[0]++;
							boolean had = selected[0] != null;
							selected[0] = null;
							return had;
						}
					}, 1));
			// Pixel (55, 55) maps to (5, 5), inside the triangle; (20, 20) maps to (-30, -30),
			// inside the square.
			click(framework, MouseEvent.BUTTON1, 55, 55);
			assertSame(a, selected[0]);
			click(framework, MouseEvent.BUTTON1, 20, 20);
			assertSame(b, selected[0]);
			click(framework, MouseEvent.BUTTON3, 20, 20);
			assertNull(selected[0]);
			assertEquals(1, deselections[0]);

			// a left click outside both (beyond the triangle's long side) selects nothing and clears the selection
			click(framework, MouseEvent.BUTTON1, 55, 55);
			// Pixel (62, 62) maps to (12, 12), where x + y = 24 is past the triangle's side x + y
			// = 20; the miss calls deSelect once, taking the count from 1 to 2.
			click(framework, MouseEvent.BUTTON1, 62, 62);
			assertNull(selected[0]);
			assertEquals(2, deselections[0]);
		} finally {
			GLTestSupport.close(framework);
		}
	}

	@Test
	void aLeftClickTogglesThePointOrMeshUnderTheMouse() {
		// A fixed-size list is enough here, since toggling never adds or removes points.
		final List<Point3D> points = Arrays.<Point3D>asList(new ArrayPoint3D(10, 5, 0), new ArrayPoint3D(-30, 0, 0));
		final Mesh3D mesh = quad(-40, -40, 0, -20, -20, 0);
		final Set<Object> on = new HashSet<Object>();
		GLFramework framework = plan();
		try {
			framework.getMouseListeners().add(new ToggleGeometryMouseListener<Point3D>(
					new SimpleTogglePoint3DModel(points) {
						public void toggle(Point3D point) {
							// The set works as the on/off state: an item already in it is removed,
							// otherwise it is added.
							if (!on.remove(point)) {
								on.add(point);
							}
						}
					}, 1));
			framework.getMouseListeners().add(new ToggleGeometryMouseListener<Mesh3D>(
					new ToggleMesh3DModel<Mesh3D>(new SimpleGeometryAdapter<Mesh3D>(), Arrays.asList(mesh)) {
						public void toggle(Mesh3D m) {
							if (!on.remove(m)) {
								on.add(m);
							}
						}
					}, 1));
			// Pixel (60, 55) maps to (10, 5), the first point; (20, 15) maps to (-30, -35), inside
			// the mesh.
			click(framework, MouseEvent.BUTTON1, 60, 55);
			click(framework, MouseEvent.BUTTON1, 20, 15);
			assertEquals(new HashSet<Object>(Arrays.asList(points.get(0), mesh)), on);
			// a second click turns it off; a right click and a click on empty space change nothing
			click(framework, MouseEvent.BUTTON1, 59, 54);
			click(framework, MouseEvent.BUTTON3, 20, 50);
			click(framework, MouseEvent.BUTTON1, 50, 90);
			assertEquals(new HashSet<Object>(Arrays.asList(mesh)), on);
		} finally {
			GLTestSupport.close(framework);
		}
	}
}
