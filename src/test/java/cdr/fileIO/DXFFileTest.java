/*
 * Builds DXF drawings with DXFDocument2, saves them to a JUnit temporary directory and reads them
 * back, so every assertion sees only what passed through the file. The first test covers each
 * entity kind per layer. The others feed saved files to DXFPolygonModelImporter, which nests
 * contours into polygons with holes, and to DXFGraphImporter, which joins touching segments into a
 * graph. Getters take a layer name, and a null layer gathers entities from every layer, as the
 * counts that span "plan" and "section" show. Each test runs the same order: build, save, then
 * open with a fresh reader.
 */
package cdr.fileIO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.colour.RGBColour;
import cdr.fileIO.dxf2.DXFDocument2;
import cdr.fileIO.dxf2.DXFPolygonModelImporter;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.Polyline3D;
import cdr.geometry.primitives.Text2D;
import cdr.geometry.primitives.Text3D;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.fileIO.DXFGraphImporter;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.heMesh.HEMeshFactory;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DXFFileTest
{
	/**
	 * JUnit injects a fresh directory for each test and removes it afterwards, so the fixed file
	 * name used by save never clashes between tests.
	 */
	@TempDir
	File dir;

	/**
	 * Corners run counter-clockwise from the lower-left; side 10 gives area 100.
	 */
	private static Polygon2D square(float x, float y, float side)
	{
		return new Polygon2D(Arrays.asList(new ArrayPoint2D(x, y), new ArrayPoint2D(x + side, y),
				new ArrayPoint2D(x + side, y + side), new ArrayPoint2D(x, y + side)));
	}

	/**
	 * Every call writes the same file name, so a second save within one test would replace the
	 * first file.
	 */
	private File save(DXFDocument2 doc)
	{
		File file = new File(dir, "drawing.dxf");
		doc.save(file);
		return file;
	}

	@Test
	public void writesEveryEntityKindAndReadsItBackPerLayer()
	{
		DXFDocument2 doc = new DXFDocument2();
		doc.addLayer("plan", new RGBColour(255, 0, 0));
		// "empty" gets a layer entry but no entities, which checks that an unused layer still
		// survives in the layer table.
		doc.addLayer("empty", new RGBColour(0, 0, 255));

		doc.addPoint(new ArrayPoint2D(1, 2), null, "plan");
		doc.addLineSegment(new LineSegment2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(3, 4)), null, "plan");
		Polyline2D open = new Polyline2D(false);
		open.appendVertices(Arrays.asList(new ArrayPoint2D(0, 0), new ArrayPoint2D(1, 0), new ArrayPoint2D(1, 1)));
		doc.addPolyline(open, null, "plan");
		Polygon2DWithHoles withHole = new Polygon2DWithHoles();
		withHole.setOuterContour(square(0, 0, 10));
		withHole.addInnerContour(square(4, 4, 2));
		doc.addPolygon(withHole, null, "plan");
		doc.addCircle(new Circle2D(new ArrayPoint2D(5, 5), 2), null, "plan");
		Mesh2D mesh2D = new HEMeshFactory().createMesh2D();
		List<Vertex> v = new ArrayList<>();
		// The four corners become vertices in order, so v.get(0) to v.get(3) run
		// counter-clockwise. The two faces below split the unit square along the diagonal from
		// corner 0 to corner 2.
		for (Point2D p : square(0, 0, 1).iterablePoints())
			v.add(mesh2D.addVertex(p));
		mesh2D.addFace(Arrays.asList(v.get(0), v.get(1), v.get(2)));
		mesh2D.addFace(Arrays.asList(v.get(0), v.get(2), v.get(3)));
		doc.addMesh(mesh2D, null, "plan");
		doc.addText(new Text2D(new ArrayPoint2D(1, 1), "door"), 0.5f, 0, null, "plan");

		// "section" was never passed to addLayer, yet it comes back as a layer, so adding an
		// entity under a new layer name is enough to produce that layer in the file.
		doc.addPoint(new ArrayPoint3D(1, 2, 3), new RGBColour(0, 255, 0), "section");
		doc.addLineSegment(new LineSegment3D(new ArrayPoint3D(0, 0, 0), new ArrayPoint3D(0, 0, 5)), null, "section");
		doc.addCircle(Circle3D.onXYWithZ(new ArrayPoint2D(1, 1), 3, 7), null, "section");
		Mesh3D quad = new HEMeshFactory().createMesh3D();
		quad.addFace(Arrays.asList(quad.addVertex(new ArrayPoint3D(0, 0, 1)), quad.addVertex(new ArrayPoint3D(1, 0, 1)),
				quad.addVertex(new ArrayPoint3D(1, 1, 2)), quad.addVertex(new ArrayPoint3D(0, 1, 2))));
		doc.addMesh(quad, null, "section");
		doc.addText(new Text3D(new ArrayPoint3D(1, 2, 3), "roof"), 0.5f, 0, null, null, "section");

		DXFDocument2 back = new DXFDocument2(save(doc));
		// Layer order follows first use: the two added layers, then "section".
		assertEquals(Arrays.asList("plan", "empty", "section"), back.getLayerNames());
		assertEquals(255, back.getLayerColours().get(0).redInteger());
		assertEquals(255, back.getLayerColours().get(1).blueInteger());

		assertEquals(2f, back.getPoints2D("plan", null).iterator().next().y());
		assertEquals(3f, back.getPoints3D("section", null).iterator().next().z());
		// With a null layer the 2D point from "plan" and the 3D point from "section" are both
		// returned as 3D points.
		assertEquals(2, back.getPoints3D(null, null).size());
		// The segment from (0,0) to (3,4) has length 5, by the 3-4-5 triangle.
		assertEquals(5f, back.getLineSegments2D("plan", null).iterator().next().getLength(), 1e-6f);
		assertEquals(5f, back.getLineSegments3D("section", null).iterator().next().getEndPoint().z());
		assertEquals(2, back.getLineSegments3D(null, null).size());

		// the open polyline, then the outer contour and the hole of the polygon, closed
		List<Polyline2D> polylines = new ArrayList<>(back.getPolylines2D("plan", null));
		// One polyline plus the two contours of the holed polygon make three closed or open
		// polylines, so the polygon is not kept as a single entity.
		assertEquals(3, polylines.size());
		assertFalse(polylines.get(0).isClosed());
		assertEquals(3, polylines.get(0).vertexCount());
		assertTrue(polylines.get(1).isClosed());
		assertEquals(4, polylines.get(1).vertexCount());
		List<Polygon2D> polygons = new ArrayList<>(back.getPolygons2D("plan", null));
		// Index 1 is the 10-unit outer contour, area 100, and index 2 the 2-unit hole, area 4.
		assertEquals(100f, polygons.get(1).area(), 1e-4f);
		assertEquals(4f, polygons.get(2).area(), 1e-4f);
		// Only "plan" holds polylines, so all three of them come back across all layers as 3D
		// polylines.
		assertEquals(3, back.getPolylines3D(null, null).size());

		Circle2D circle = back.getCircles2D("plan", null).iterator().next();
		assertEquals(5f, circle.center().x());
		assertEquals(2f, circle.radius());
		Circle3D circle3D = back.getCircles3D("section", null).iterator().next();
		// Circle3D.onXYWithZ takes radius 3 and height 7; reading z = 7 back shows the height is
		// kept.
		assertEquals(7f, circle3D.center().z());
		assertEquals(3f, circle3D.radius());

		Mesh2D plan = back.getMeshes2D("plan", new HEMeshFactory(), null).iterator().next();
		// Two triangles have six corners but only four vertices come back, so the corners shared
		// along the diagonal are read as single vertices.
		assertEquals(4, plan.vertexCount());
		assertEquals(2, plan.faceCount());
		Mesh3D section = back.getMeshes3D("section", new HEMeshFactory(), null).iterator().next();
		assertEquals(4, section.vertexCount());
		assertEquals(1, section.faceCount());
		// The quad stays one four-sided face rather than being split into triangles.
		assertEquals(4, section.getFace(0).vertexCount());
		// Across all layers there are two meshes: the 2D one on "plan" and the 3D quad on
		// "section".
		assertEquals(2, back.getMeshes3D(null, new HEMeshFactory(), null).size());

		Text2D door = back.getText2D("plan", null).iterator().next();
		assertEquals("door", door.getString());
		assertEquals(1f, door.getPosition().x(), 1e-6f);
		Text3D roof = back.getText3D("section", null).iterator().next();
		assertEquals("roof", roof.getString());
		assertEquals(3f, roof.getPosition().z(), 1e-6f);

		// a layer that holds nothing
		assertTrue(back.getPoints2D("empty", null).isEmpty());
		assertTrue(back.getLineSegments2D("empty", null).isEmpty());
		assertTrue(back.getPolylines2D("empty", null).isEmpty());
		assertTrue(back.getPolygons3D("empty", null).isEmpty());
		assertTrue(back.getCircles2D("empty", null).isEmpty());
		assertTrue(back.getMeshes3D("empty", new HEMeshFactory(), null).isEmpty());
		assertTrue(back.getText2D("empty", null).isEmpty());
	}

	@Test
	public void importsNestedContoursAsPolygonsWithHoles()
	{
		DXFDocument2 doc = new DXFDocument2();
		// "walls" holds a 10-unit square, a 2-unit square inside it, and a separate 5-unit square
		// off to the side.
		doc.addPolygon(square(0, 0, 10), null, "walls");
		doc.addPolygon(square(2, 2, 2), null, "walls");
		doc.addPolygon(square(20, 0, 5), null, "walls");
		// getPolygon3D(z) lifts a square to height z: two squares at z = 0 and a third at z = 4
		// that overlaps them in plan.
		doc.addPolygon(square(0, 0, 10).getPolygon3D(0), null, "floors");
		doc.addPolygon(square(1, 1, 3).getPolygon3D(0), null, "floors");
		doc.addPolygon(square(0, 0, 10).getPolygon3D(4), null, "floors");
		File file = save(doc);

		DXFPolygonModelImporter importer = new DXFPolygonModelImporter();
		float area = 0;
		int holes = 0;
		Collection<Polygon2DWithHoles> walls = importer.importPolygons2DWithHoles(file, "walls", null);
		for (Polygon2DWithHoles polygon : walls)
		{
			area += polygon.area();
			holes += polygon.getNumberOfInnerContours();
		}
		assertEquals(2, walls.size());
		assertEquals(1, holes);
		// The contained square becomes a hole: 100 − 4, plus the separate 25, gives 121 over two
		// polygons with one hole.
		assertEquals(100 - 4 + 25, area, 1e-3f);

		List<Polygon3DWithHoles> floors = new ArrayList<>(importer.importPolygons3DWithHoles(file, "floors", null));
		assertEquals(2, floors.size());
		assertEquals(0f, floors.get(0).getOuterContour().getVertex(0).z(), 1e-6f);
		// At z = 0 the 3-unit square is a hole in the 10-unit one, giving 100 − 9 = 91. The z = 4
		// square keeps its full 100, so it is neither contained by nor containing the lower ones,
		// despite the overlap in plan.
		assertEquals(91f, floors.get(0).area(), 1e-3f);
		assertEquals(4f, floors.get(1).getOuterContour().getVertex(0).z(), 1e-6f);
		assertEquals(100f, floors.get(1).area(), 1e-3f);
	}

	@Test
	public void importsTouchingSegmentsAsAGraph()
	{
		// a triangle with a tail; the tail starts 0.001 away from a corner, within the default window
		DXFDocument2 doc = new DXFDocument2();
		doc.addLineSegment(new ArrayPoint2D(0, 0), new ArrayPoint2D(4, 0), null, "net");
		doc.addLineSegment(new ArrayPoint2D(4, 0), new ArrayPoint2D(4, 3), null, "net");
		doc.addLineSegment(new ArrayPoint2D(4, 3), new ArrayPoint2D(0, 0), null, "net");
		doc.addLineSegment(new ArrayPoint2D(4.001f, 3), new ArrayPoint2D(8, 3), null, "net");
		doc.addLineSegment(new ArrayPoint2D(0, 0), new ArrayPoint2D(0, 9), null, "other");
		File file = save(doc);

		Graph2D graph = new DXFGraphImporter().importEuclideanGraph2D(file, "net", null);
		// The three corners plus the tail's far end (8,3) make four vertices, and the three sides
		// plus the tail make four edges. Had the tail's start not joined the corner (4,3), there
		// would be five vertices.
		assertEquals(4, graph.vertexCount());
		assertEquals(4, graph.edgeCount());
		// With a null layer the "other" segment is included; its start (0,0) meets an existing
		// corner, and only its free end (0,9) adds a fifth vertex.
		assertEquals(5, new DXFGraphImporter().importEuclideanGraph3D(file, null, null).vertexCount());
	}
}
