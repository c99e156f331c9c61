/*
 * Tests MeshBuilder, MeshPrimitives, MeshOperators, line and mesh intersections and the measures,
 * running each case for both mesh structures through MeshDataStructureTest.factories. Expected
 * numbers come from hand geometry: box volumes and areas, grid counts, polygon areas by the
 * shoelace formula. They are checked through the shared counts string and the measure classes.
 * assertClosedManifold groups the three checks used for closed solids.
 */
package cdr.mesh;

import static cdr.mesh.MeshDataStructureTest.counts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.geometry.matrix.TransformationMatrix3D;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Box;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.MeshFactory;
import cdr.mesh.datastructure.Meshes;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.measures.MeshGeometricMeasures;
import cdr.mesh.measures.MeshTopologyMeasures;
import cdr.mesh.toolkit.MeshBuilder;
import cdr.mesh.toolkit.MeshPrimitives;
import cdr.mesh.toolkit.intersections.FaceLine3DIntersectionResult;
import cdr.mesh.toolkit.intersections.MeshLine3DIntersection;
import cdr.mesh.toolkit.intersections.MeshMesh3DIntersection;
import cdr.mesh.toolkit.operators.MeshOperators;
import cdr.mesh.toolkit.tests.MeshTester;
import cdr.spacepartition.boundingObjects.BoundingBox3D;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** MeshBuilder, MeshPrimitives, MeshOperators, intersections and measures, in both structures. */
class MeshToolkitTest {

	/**
	 * JUnit's default per-method lifecycle gives each test invocation a fresh set of these
	 * helpers.
	 */
	private final MeshPrimitives primitives = new MeshPrimitives();
	private final MeshOperators operators = new MeshOperators();
	private final MeshTopologyMeasures topology = new MeshTopologyMeasures();
	private final MeshGeometricMeasures geometry = new MeshGeometricMeasures();

	static Stream<MeshFactory> factories() {
		return MeshDataStructureTest.factories();
	}

	private static ArrayPoint3D p(float x, float y, float z) {
		return new ArrayPoint3D(x, y, z);
	}

	private Mesh3D box(MeshFactory factory, float x0, float y0, float z0, float x1, float y1, float z1) {
		return primitives.createBox(new Box(p(x0, y0, z0), p(x1, y1, z1)), factory.createMesh3D());
	}

	private void assertClosedManifold(Mesh3D mesh) {
		assertFalse(topology.hasBoundary(mesh));
		assertTrue(topology.isManifold(mesh));
		// V - E + F = 2 holds for a closed surface shaped like a sphere, as with a box: 8 - 12 + 6
		// = 2.
		assertEquals(2, mesh.vertexCount() - mesh.edgeCount() + mesh.faceCount());
	}

	/** MeshBuilder welds two triangles that share an edge. */
	@ParameterizedTest
	@MethodSource("factories")
	void meshBuilderWeldsSharedCorners(MeshFactory factory) {
		MeshBuilder.D3 builder = new MeshBuilder.D3(factory.createMesh3D());
		builder.buildTriangle(new Triangle3D(p(0, 0, 0), p(1, 0, 0), p(1, 1, 0)));
		builder.buildTriangle(new Triangle3D(p(0, 0, 0), p(1, 1, 0), p(0, 1, 0)));
		// The corners (0,0,0) and (1,1,0) are welded, so the diagonal is one interior edge: 4
		// vertices and 5 edges.
		assertEquals("4 5 2 4 1", counts(builder.getResult()));
	}

	@ParameterizedTest
	@MethodSource("factories")
	void meshBuilderWeldsWithinToleranceAndDropsRepeatedPoints(MeshFactory factory) {
		MeshBuilder.D3 builder = new MeshBuilder.D3(factory.createMesh3D());
		builder.buildTriangle(new Triangle3D(p(0, 0, 0), p(1, 0, 0), p(1, 1, 0)));
		// without a tolerance a near point is a new vertex
		builder.buildTriangle(new Triangle3D(p(1.005f, 0, 0), p(2, 0, 0), p(1, 1, 0)));
		// With no tolerance, 1.005 does not match 1, giving 3 + 2 new vertices. (1,1,0) matches
		// exactly and is reused.
		assertEquals(5, builder.getResult().vertexCount());
		builder.setTolerance(0.01f);
		builder.buildTriangle(new Triangle3D(p(0, 0.003f, 0), p(1.002f, 1, 0), p(0, 1, 0)));
		// Within 0.01, (0, 0.003, 0) welds to (0,0,0) and (1.002, 1, 0) welds to (1,1,0). Only
		// (0,1,0) is new, and the triangle shares the first triangle's diagonal: 6 vertices, 3 + 3
		// + 2 = 8 edges, 1 interior.
		assertEquals("6 8 3 7 1", counts(builder.getResult()));
		// a triangle whose corners weld together is left out
		builder.buildTriangle(new Triangle3D(p(5, 0, 0), p(5.001f, 0, 0), p(6, 1, 0)));
		assertEquals(3, builder.getResult().faceCount());
		// a repeated point and the closing point are dropped; what is left is a triangle
		Polygon3D polygon = new Polygon3D(List.of(p(0, 0, 0), p(0, 0, -1), p(0, 0, -1), p(-1, 0, -1), p(0, 0, 0)));
		builder.buildPolygon(polygon);
		assertEquals(3, builder.getResult().getFace(3).vertexCount());
		builder.buildPolygon(List.of(p(7, 7, 7), p(7, 7, 7), p(8, 8, 8)));
		// The repeated point leaves two distinct corners, so no face is added and the count stays
		// at 4.
		assertEquals(4, builder.getResult().faceCount());

		MeshBuilder.D2 flat = new MeshBuilder.D2(factory.createMesh2D());
		flat.buildPolygon(new Polygon2D(List.of(new ArrayPoint2D(0, 0), new ArrayPoint2D(1, 0), new ArrayPoint2D(1, 1), new ArrayPoint2D(0, 1))));
		flat.buildTriangle(new Triangle2D(new ArrayPoint2D(1, 0), new ArrayPoint2D(2, 0), new ArrayPoint2D(1, 1)));
		// The square and the triangle share the edge (1,0)-(1,1): 5 vertices, 6 edges, 1 interior.
		assertEquals("5 6 2 5 1", counts(flat.getResult()));
	}

	/** A box mesh has 8 vertices, 6 faces, the volume and area of the box, and is closed and manifold. */
	@ParameterizedTest
	@MethodSource("factories")
	void boxMeshHasTheBoxVolumeAndArea(MeshFactory factory) {
		Mesh3D box = box(factory, 0, 0, 0, 1, 2, 3);
		// A box is a closed solid, so all 12 edges are interior.
		assertEquals("8 12 6 0 12", counts(box));
		assertEquals(6, topology.quadCount(box));
		assertEquals(6f, geometry.measureVolume(box), 1e-5f);
		// The area is 2·(1·2 + 1·3 + 2·3) = 22.
		assertEquals(22f, geometry.measureSurfaceArea(box), 1e-5f);
		assertClosedManifold(box);
		assertEquals(1, topology.connectedComponents(box));
	}

	@ParameterizedTest
	@MethodSource("factories")
	void sphereIsClosedAndSpansItsRadius(MeshFactory factory) {
		Mesh3D sphere = primitives.constructSphere(2, 6, 8, factory.createMesh3D());
		// one vertex at each pole and 5 rings of 8; triangles only
		assertEquals(2 + 5 * 8, sphere.vertexCount());
		// Each cap is 8 triangles, and the 4 bands between the 5 rings each hold 8 quads split in
		// two. That gives 16 + 64 = 80 faces.
		assertEquals(2 * 5 * 8, sphere.faceCount());
		assertTrue(topology.isTriangleMesh(sphere));
		assertClosedManifold(sphere);
		BoundingBox3D bounds = new BoundingBox3D();
		bounds.add(sphere);
		assertEquals(-2f, bounds.minZ(), 1e-6f);
		assertEquals(2f, bounds.maxZ(), 1e-6f);
		assertEquals(2f, bounds.maxX(), 1e-6f);
		assertEquals(-2f, bounds.minY(), 1e-5f);
		// an inscribed polyhedron: a little under the sphere's volume and area
		double volume = 4 / 3.0 * Math.PI * 8;
		assertTrue(geometry.measureVolume(sphere) < volume && geometry.measureVolume(sphere) > 0.75 * volume);
		double area = 4 * Math.PI * 4;
		assertTrue(geometry.measureSurfaceArea(sphere) < area && geometry.measureSurfaceArea(sphere) > 0.85 * area);
	}

	@ParameterizedTest
	@MethodSource("factories")
	void gridCirclePolygonAndRectangleMeshes(MeshFactory factory) {
		Mesh3D grid = primitives.createGrid(p(1, 1, 1), new ArrayVector3D(1, 0, 0), new ArrayVector3D(0, 0, 2), 3, 2, factory.createMesh3D());
		// Each step along v is (0,0,2), so the grid spans x from 1 to 4 and z from 1 to 5. It has
		// 4·3 vertices and 3·3 + 4·2 = 17 edges; the 10 boundary edges are 3 + 3 + 2 + 2.
		assertEquals("12 17 6 10 7", counts(grid));
		assertEquals(12f, geometry.measureSurfaceArea(grid), 1e-5f);
		// The last vertex is the far corner: (1 + 3, 1, 1 + 2·2).
		assertEquals(p(4, 1, 5), grid.getPosition(grid.getVertex(11)));

		Circle3D circle = Circle3D.onXYWithZ(new ArrayPoint2D(1, 1), 1, 5);
		Mesh3D fan = primitives.createCircle(circle, 4, true, factory.createMesh3D());
		assertEquals(2, topology.triangleCount(fan));
		// Four points on a unit circle form a square with diagonals of 2, so its area is 2·2/2 =
		// 2. Vertex 0 is at angle 0, at (2,1,5).
		assertEquals(2f, geometry.measureSurfaceArea(fan), 1e-5f);
		assertEquals(p(2, 1, 5), fan.getPosition(fan.getVertex(0)));
		assertEquals(1, primitives.createCircle(circle, 6, false, factory.createMesh3D()).faceCount());

		Polygon3D ell = new Polygon3D(List.of(p(0, 0, 0), p(2, 0, 0), p(2, 2, 0), p(1, 1, 0), p(0, 2, 0)));
		Mesh3D triangulated = primitives.createPolygon(ell, true, factory.createMesh3D());
		assertEquals("5 7 3 5 2", counts(triangulated));
		// The shoelace formula over (0,0), (2,0), (2,2), (1,1), (0,2) gives (0 + 4 + 0 + 2 + 0)/2
		// = 3. Three triangles need 5 + 2 edges, 2 of them interior.
		assertEquals(3f, geometry.measureSurfaceArea(triangulated), 1e-5f);
		assertEquals(1, topology.nGonCount(primitives.createPolygon(ell, false, factory.createMesh3D())));

		assertEquals(6f, geometry.measureSurfaceArea(primitives.createRectangle(new Rectangle2D(0, 0, 2, 3), factory.createMesh3D())), 1e-5f);
		assertEquals(1, topology.quadCount(primitives.createRecangle(new Rectangle2D(0, 0, 2, 3), factory.createMesh2D())));
	}

	/** A cylinder is a circle extruded keeping (flipping) its face; so is a box from a one-cell grid. */
	@ParameterizedTest
	@MethodSource("factories")
	void cylinderIsClosedWithThePrismVolume(MeshFactory factory) {
		Mesh3D cylinder = primitives.createCylinder(Circle3D.onXYWithZ(new ArrayPoint2D(0, 0), 1, 0), 2, 8, false, factory.createMesh3D());
		// 8 sides plus 2 caps make 10 faces, with 16 vertices and 8·3 = 24 edges.
		assertEquals("16 24 10 0 24", counts(cylinder));
		assertClosedManifold(cylinder);
		// The regular octagon's area is 8·½·sin(π/4) = 4·sin(π/4). Multiplied by the height of 2,
		// this gives the volume.
		assertEquals(2 * 4 * (float) Math.sin(Math.PI / 4), geometry.measureVolume(cylinder), 1e-4f);

		Mesh3D cell = primitives.createGrid(p(0, 0, 0), new ArrayVector3D(1, 0, 0), new ArrayVector3D(0, 1, 0), 1, 1, factory.createMesh3D());
		// Passing true keeps the original face, so one cell becomes a closed 1x1x3 box with 6
		// faces.
		operators.extrudeRegion(cell, List.of(cell.getFace(0)), new ArrayVector3D(0, 0, 3), true);
		assertEquals("8 12 6 0 12", counts(cell));
		assertClosedManifold(cell);
		assertEquals(3f, geometry.measureVolume(cell), 1e-5f);
		cell.flipAllFaces();
		assertClosedManifold(cell);
		// Flipping every face negates the volume, so measureVolume's sign follows the orientation.
		assertEquals(-3f, geometry.measureVolume(cell), 1e-5f);
	}

	/** Duplicate, join, transform, separate, triangulate and extrude. */
	@ParameterizedTest
	@MethodSource("factories")
	void meshOperatorsGiveTheExpectedCountsAndPositions(MeshFactory factory) {
		Mesh3D box = box(factory, 0, 0, 0, 1, 1, 1);
		Mesh3D copy = operators.duplicateMesh(box, factory.createMesh3D());
		assertEquals("8 12 6 0 12", counts(copy));
		copy.moveVertex(copy.getVertex(7), p(2, 2, 2));
		// Moving a vertex of the copy leaves the original at (1,1,1), so the two meshes share no
		// positions.
		assertEquals(p(1, 1, 1), box.getPosition(box.getVertex(7)));

		operators.joinMeshes(copy, box(factory, 3, 0, 0, 4, 2, 1));
		assertEquals("16 24 12 0 24", counts(copy));
		assertEquals(2, topology.connectedComponents(copy));
		// The joined box's vertices follow the copy's 8 vertices, so index 15 is its last vertex,
		// (4,2,1).
		assertEquals(p(4, 2, 1), copy.getPosition(copy.getVertex(15)));

		TransformationMatrix3D scale = new TransformationMatrix3D();
		scale.scale(new ArrayVector3D(2, 3, 4));
		Mesh3D scaled = operators.transformMesh(box, scale, factory.createMesh3D());
		assertEquals(p(2, 3, 4), scaled.getPosition(scaled.getVertex(7)));
		// Scaling the unit box by (2,3,4) gives a volume of 2·3·4 = 24.
		assertEquals(24f, geometry.measureVolume(scaled), 1e-4f);

		// the bottom and top faces, moved out and copied out
		List<Face> caps = List.of(box.getFace(0), box.getFace(1));
		Mesh3D copied = operators.separateFaces(box, caps, true, factory.createMesh3D());
		assertEquals("8 8 2 8 0", counts(copied));
		assertEquals(6, box.faceCount());
		Mesh3D moved = operators.separateFaces(box, caps, false, factory.createMesh3D());
		assertEquals("8 8 2 8 0", counts(moved));
		// After the caps are moved out, the box keeps all 12 edges. The 8 edges that ringed the
		// caps now border only side faces, so they become boundary edges.
		assertEquals("8 12 4 8 4", counts(box));

		Mesh3D triangles = box(factory, 0, 0, 0, 1, 2, 3);
		operators.triangulateMesh(triangles);
		// Each of the 6 quads gains a diagonal: 12 + 6 = 18 edges and 12 triangles, with the
		// volume unchanged.
		assertEquals("8 18 12 0 18", counts(triangles));
		assertTrue(topology.isTriangleMesh(triangles));
		assertEquals(6f, geometry.measureVolume(triangles), 1e-5f);

		// two cells of a 2x2 grid raised by 1: 6 new vertices, 2 top faces and 6 sides
		Mesh3D grid = primitives.createGrid(p(0, 0, 0), new ArrayVector3D(1, 0, 0), new ArrayVector3D(0, 1, 0), 2, 2, factory.createMesh3D());
		operators.extrudeRegion(grid, List.of(grid.getFace(0), grid.getFace(1)), new ArrayVector3D(0, 0, 1), false);
		// The two cells have 6 corners and 7 edges, 1 of them shared. Passing false drops the two
		// originals and their shared edge: 12 - 1 + 6 uprights + 7 top edges = 24 edges, and 4 - 2
		// + 2 + 6 = 10 faces.
		assertEquals("15 24 10 8 16", counts(grid));
		BoundingBox3D bounds = new BoundingBox3D();
		bounds.add(grid);
		assertEquals(1f, bounds.maxZ());
		int raised = 0;
		for (Vertex vertex : grid.iterableVertices()) {
			raised += grid.getPosition(vertex).z() == 1 ? 1 : 0;
		}
		assertEquals(6, raised);
	}

	/** A line through a box mesh meets it twice; two meshes meet along segments. */
	@ParameterizedTest
	@MethodSource("factories")
	void linesAndMeshesMeetBoxMeshes(MeshFactory factory) {
		Mesh3D box = box(factory, 0, 0, 0, 2, 2, 2);
		MeshLine3DIntersection lineIntersection = new MeshLine3DIntersection();
		Set<String> hits = new TreeSet<String>();
		for (FaceLine3DIntersectionResult hit : lineIntersection.intersectMeshLine3D(new Line3D(p(1, 1.5f, -5), p(1, 1.5f, 5)), box)) {
			hits.add(hit.getT() + " " + hit.getIntersectionPoint(null));
		}
		// The line runs z = -5 + 10t, so z = 0 is reached at t = 0.5 and z = 2 at t = 0.7. The
		// TreeSet makes the order of the hits irrelevant.
		assertEquals(Set.of("0.5 [1.0, 1.5, 0.0]", "0.7 [1.0, 1.5, 2.0]"), hits);
		assertTrue(lineIntersection.intersectMeshLine3D(new Line3D(p(3, 1, -5), p(3, 1, 5)), box).isEmpty());

		MeshMesh3DIntersection meshIntersection = new MeshMesh3DIntersection();
		// A single 4x4 cell at z = 1 covers the box's 2x2 cross-section. It cuts each of the four
		// sides in a segment of length 2, for a total of 8.
		Mesh3D plane = primitives.createGrid(p(-1, -1, 1), new ArrayVector3D(4, 0, 0), new ArrayVector3D(0, 4, 0), 1, 1, factory.createMesh3D());
		Collection<LineSegment3D> cut = meshIntersection.intersectMeshes(box, plane);
		assertEquals(4, cut.size());
		float length = 0;
		for (LineSegment3D segment : cut) {
			assertEquals(1f, segment.getStartPoint().z());
			assertEquals(1f, segment.getEndPoint().z());
			length += segment.getLength();
		}
		assertEquals(8f, length, 1e-5f);
		// two overlapping boxes meet along six unit segments
		Collection<LineSegment3D> seam = meshIntersection.intersectMeshes(box, box(factory, 1, 1, 1, 3, 3, 3));
		assertEquals(6, seam.size());
		for (LineSegment3D segment : seam) {
			assertEquals(1f, segment.getLength(), 1e-6f);
		}
		assertTrue(meshIntersection.intersectMeshes(box, box(factory, 5, 5, 5, 6, 6, 6)).isEmpty());
	}

	/** Counts, components, face measures, and points in a flat mesh. */
	@ParameterizedTest
	@MethodSource("factories")
	void meshMeasuresAndPointInMesh(MeshFactory factory) {
		Mesh3D box = box(factory, 0, 0, 0, 1, 2, 3);
		Face bottom = box.getFace(0);
		// As asserted here, face 0 is the 1x2 bottom: area 2 and perimeter 6.
		assertEquals(2f, geometry.measureConvexFaceArea(box, bottom), 1e-6f);
		assertEquals(6f, geometry.measureFacePerimeter(box, bottom), 1e-6f);
		assertTrue(topology.toString(box).contains("Interior edges:12"));

		MeshBuilder.D2 builder = new MeshBuilder.D2(factory.createMesh2D());
		builder.buildTriangle(new Triangle2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(2, 0), new ArrayPoint2D(2, 2)));
		builder.buildTriangle(new Triangle2D(new ArrayPoint2D(0, 0), new ArrayPoint2D(2, 2), new ArrayPoint2D(0, 2)));
		builder.buildTriangle(new Triangle2D(new ArrayPoint2D(5, 5), new ArrayPoint2D(6, 5), new ArrayPoint2D(5, 6)));
		Mesh2D flat = builder.getResult();
		// The square of two triangles and the separate third triangle form 2 components.
		assertEquals(2, topology.connectedComponents(flat));
		// The centroid of (0,0), (2,0), (2,2) is (4/3, 2/3).
		assertEquals(new ArrayPoint2D(4 / 3f, 2 / 3f), geometry.findFaceCentroid(flat, flat.getFace(0), null));

		MeshTester tester = new MeshTester();
		assertTrue(tester.pointInMesh(p(0.5f, 1.5f, 0), flat, Entities.xyPlane()));
		// A point 0.05 off the plane still counts as inside; one 1 off does not.
		assertTrue(tester.pointInMesh(p(5.2f, 5.2f, 0.05f), flat, Entities.xyPlane()));
		assertFalse(tester.pointInMesh(p(3, 1, 0), flat, Entities.xyPlane()));
		assertFalse(tester.pointInMesh(p(0.5f, 1.5f, 1), flat, Entities.xyPlane()));
		assertTrue(Meshes.getPlanarRegion(flat).isInside(p(1.5f, 0.5f, 0)));
		assertFalse(Meshes.getPlanarRegion(flat).isInside(p(-1, 0.5f, 0)));

		Mesh2D square = primitives.createRecangle(new Rectangle2D(1, 1, 2, 4), factory.createMesh2D());
		// A 2x4 rectangle at (1,1) has its centre at (1 + 1, 1 + 2) = (2,3).
		assertEquals(new ArrayPoint2D(2, 3), geometry.findFaceCentroid(square, square.getFace(0), null));
	}
}
