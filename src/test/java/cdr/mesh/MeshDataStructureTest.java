/*
 * Runs each mesh test against both structures, FV and HE, taken from the factories stream, and
 * checks both against the same expected answers. Faces are compared as index cycles that are
 * rotated to start at their smallest index, so the vertex a face starts at does not matter but its
 * direction does. The counts string, built with MeshTopologyMeasures, is the main check after each
 * change. The strip fixture of two quads sharing an edge is the starting point for the split, join
 * and removal tests. The one case where the structures must differ, a third face on an edge, is
 * checked in its own loop.
 */
package cdr.mesh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.MeshFactory;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.adaptors.Mesh3DAs2D;
import cdr.mesh.datastructure.fvMesh.FVMeshFactory;
import cdr.mesh.datastructure.heMesh.HEMeshFactory;
import cdr.mesh.datastructure.iterators.MeshIterators;
import cdr.mesh.measures.MeshTopologyMeasures;
import cdr.mesh.toolkit.MeshPrimitives;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Both structures run every test with the same expected answers. */
class MeshDataStructureTest {

	/**
	 * Each call builds new factory instances. MeshToolkitTest reuses this method, so both test
	 * classes always cover the same pair.
	 */
	static Stream<MeshFactory> factories() {
		return Stream.of(new FVMeshFactory(), new HEMeshFactory());
	}

	/** The face as its vertex indices, turned to start at the smallest. */
	static List<Integer> cycle(Face face) {
		List<Integer> indices = new ArrayList<Integer>();
		for (Vertex v : face.iterableVertices()) {
			indices.add(v.getIndex());
		}
		// Rotating left by the minimum's position keeps the winding. For example, face 1,0,3 gives
		// [1,0,3]; 0 sits at position 1, so rotating by -1 gives [0,3,1]. A face with no vertices
		// would make Collections.min throw.
		Collections.rotate(indices, -indices.indexOf(Collections.min(indices)));
		return indices;
	}

	/**
	 * This is a set, so the order in which faces are iterated does not matter to the comparisons.
	 */
	static Set<List<Integer>> cycles(Mesh<?, ?, ?> mesh) {
		Set<List<Integer>> result = new HashSet<List<Integer>>();
		for (Face face : mesh.iterableFaces()) {
			result.add(cycle(face));
		}
		return result;
	}

	/**
	 * The indices must be given already rotated to start at the smallest one, in the face's own
	 * direction; otherwise no cycle matches and the AssertionError is thrown.
	 */
	static Face face(Mesh<?, ?, ?> mesh, Integer... indices) {
		for (Face face : mesh.iterableFaces()) {
			if (cycle(face).equals(List.of(indices))) {
				return face;
			}
		}
		throw new AssertionError("no face " + List.of(indices));
	}

	static List<Vertex> vertices(Mesh<?, ?, ?> mesh, int... indices) {
		List<Vertex> result = new ArrayList<Vertex>();
		for (int i : indices) {
			result.add(mesh.getVertex(i));
		}
		return result;
	}

	static void assertVector(float x, float y, float z, Vector3D actual) {
		assertEquals(x, actual.dx(), 1e-6f);
		assertEquals(y, actual.dy(), 1e-6f);
		assertEquals(z, actual.dz(), 1e-6f);
	}

	/** "v e f boundary interior" */
	static String counts(Mesh<?, ?, ?> mesh) {
		// Boundary and interior need not add up to the edge count: in the FV case below, "5 7 3 6
		// 0" leaves the edge with three faces in neither group.
		MeshTopologyMeasures tm = new MeshTopologyMeasures();
		return mesh.vertexCount() + " " + mesh.edgeCount() + " " + mesh.faceCount() + " "
				+ tm.boundaryEdgeCount(mesh) + " " + tm.interiorEdgeCount(mesh);
	}

	/** Two unit quads side by side, sharing the edge 1-4. */
	static Mesh3D strip(MeshFactory factory) {
		// The six vertices go around the outline counterclockwise, and both faces use that same
		// winding, so the shared edge 1-4 is the only interior edge: "6 7 2 6 1".
		Mesh3D mesh = factory.createMesh3D();
		float[][] xy = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 2, 1 }, { 1, 1 }, { 0, 1 } };
		for (float[] p : xy) {
			mesh.addVertex(new ArrayPoint3D(p[0], p[1], 0));
		}
		mesh.addFace(vertices(mesh, 0, 1, 4, 5));
		mesh.addFace(vertices(mesh, 1, 2, 3, 4));
		return mesh;
	}

	/** Meshes made through either factory hold what is added to them. */
	@ParameterizedTest
	@MethodSource("factories")
	void factoriesMakeMeshesHoldingWhatIsAdded(MeshFactory factory) {
		Mesh3D mesh = factory.createMesh3D();
		assertTrue(mesh.isEmpty());
		Vertex a = mesh.addVertex(new ArrayPoint3D(0, 0, 0));
		Vertex b = mesh.addVertex(new ArrayPoint3D(2, 0, 0));
		Vertex c = mesh.addVertex(new ArrayPoint3D(2, 1, 0));
		Vertex d = mesh.addVertex(new ArrayPoint3D(0, 1, 0));
		Face face = mesh.addFace(List.of(a, b, c, d));
		// A lone quad gives 4 vertices, 4 edges and 1 face, with all four edges on the boundary.
		assertEquals("4 4 1 4 0", counts(mesh));
		assertEquals(new ArrayPoint3D(2, 1, 0), mesh.getPosition(c));
		assertEquals(List.of(0, 1, 2, 3), cycle(face));
		// The corners a, b, c, d run counterclockwise in the XY plane, so the normal points along
		// +z.
		assertVector(0, 0, 1, mesh.getNormal(face));

		Mesh2D flat = factory.createMesh2D(3, 3, 1);
		Face triangle = flat.addFace(List.of(flat.addVertex(new ArrayPoint2D(0, 0)),
				flat.addVertex(new ArrayPoint2D(4, 0)), flat.addVertex(new ArrayPoint2D(0, 3))));
		// The centroid of (0,0), (4,0) and (0,3) is (4/3, 3/3) = (4/3, 1).
		assertEquals(new ArrayPoint2D(4 / 3f, 1), flat.getTriangle(triangle).getCenter(null));
		// The sides are 4, 3 and the hypotenuse 5, so the perimeter is 12.
		assertEquals(12f, flat.getPolygon(triangle).perimeter(), 1e-6f);
		try {
			// A face needs at least three vertices. If no IllegalArgumentException is thrown, fail
			// ends the test.
			flat.addFace(List.of(flat.getVertex(0), flat.getVertex(1)));
			fail("a face of two vertices");
		} catch (IllegalArgumentException e) {
			// refused
		}
	}

	/** Splitting an edge and a face, joining faces and removing them give the same mesh in both structures. */
	@ParameterizedTest
	@MethodSource("factories")
	void edgeSplitsFaceSplitsJoinsAndRemovals(MeshFactory factory) {
		Mesh3D mesh = strip(factory);
		assertEquals("6 7 2 6 1", counts(mesh));
		Edge shared = null;
		for (Edge edge : mesh.iterableEdges()) {
			// In the strip, only edge 1-4 has two faces.
			if (edge.faceCount() == 2) {
				shared = edge;
			}
		}
		// The new vertex takes the next free index, 6, and appears between 1 and 4 in both faces.
		// Edge 1-4 becomes 1-6 and 6-4, so there is one more vertex, one more edge and one more
		// interior edge.
		Vertex middle = mesh.splitEdge(shared, new ArrayPoint3D(1, 0.5f, 0));
		assertEquals(6, middle.getIndex());
		assertEquals(Set.of(List.of(0, 1, 6, 4, 5), List.of(1, 2, 3, 4, 6)), cycles(mesh));
		assertEquals("7 8 2 6 2", counts(mesh));

		// The diagonal 0-6 adds one edge and one face, and it is interior: "7 9 3 6 3".
		Edge diagonal = mesh.splitFace(face(mesh, 0, 1, 6, 4, 5), mesh.getVertex(0), middle);
		assertEquals(Set.of(0, 6), Set.of(diagonal.getStartVertex().getIndex(), diagonal.getEndVertex().getIndex()));
		assertEquals(Set.of(List.of(0, 1, 6), List.of(0, 6, 4, 5), List.of(1, 2, 3, 4, 6)), cycles(mesh));
		assertEquals("7 9 3 6 3", counts(mesh));

		// Joining drops the diagonal and brings back exactly the pentagon and the counts from
		// before the split.
		Face joined = mesh.joinFaces(face(mesh, 0, 1, 6), face(mesh, 0, 6, 4, 5));
		assertEquals(List.of(0, 1, 6, 4, 5), cycle(joined));
		assertEquals("7 8 2 6 2", counts(mesh));

		// a removed face takes the edges only it used; adding it back restores them
		mesh.removeFace(face(mesh, 1, 2, 3, 4, 6));
		// The edges 1-2, 2-3 and 3-4 go with the face, leaving 8 - 3 = 5 edges. The edges 1-6 and
		// 6-4 stay, now as boundary edges, and all 7 vertices stay.
		assertEquals("7 5 1 5 0", counts(mesh));
		mesh.addFace(vertices(mesh, 1, 2, 3, 4, 6));
		assertEquals("7 8 2 6 2", counts(mesh));

		// removing a vertex removes its faces; the last vertex takes its index
		mesh.removeVertex(mesh.getVertex(2));
		// Vertex 6, at (1, 0.5, 0), now has index 2, so the remaining face 0,1,6,4,5 reads
		// 0,1,2,4,5.
		assertEquals(Set.of(List.of(0, 1, 2, 4, 5)), cycles(mesh));
		assertEquals(new ArrayPoint3D(1, 0.5f, 0), mesh.getPosition(mesh.getVertex(2)));
		assertEquals("6 5 1 5 0", counts(mesh));

		// clearFaces drops the edges along with the faces but keeps all six vertices.
		mesh.clearFaces();
		assertEquals("6 0 0 0 0", counts(mesh));
		mesh.clear();
		assertTrue(mesh.isEmpty());
	}

	@ParameterizedTest
	@MethodSource("factories")
	void normalsFollowMovedVerticesAndChangedFaces(MeshFactory factory) {
		Mesh3D grid = new MeshPrimitives().createGrid(new ArrayPoint3D(0, 0, 0), new ArrayVector3D(1, 0, 0),
				new ArrayVector3D(0, 1, 0), 2, 2, factory.createMesh3D());
		// In a 2x2 grid the centre vertex is index 4, at (1,1,0).
		Vertex centre = grid.getVertex(4);
		assertEquals(new ArrayPoint3D(1, 1, 0), grid.getPosition(centre));
		assertVector(0, 0, 1, grid.getNormal(centre));
		grid.moveVertex(centre, new ArrayPoint3D(1, 1, 1));
		// s is 1/√6, so (-s, -s, 2s) has length √(s²·6) = 1: the face normal is unit length.
		float s = (float) Math.sqrt(1 / 6.0);
		assertVector(-s, -s, 2 * s, grid.getNormal(grid.getFace(0)));
		assertTrue(grid.getNormal(centre).dz() < 0.9f);
		// Moving the vertex back restores +z at both the vertex and the face, so normals follow
		// the current positions.
		grid.moveVertex(centre, new ArrayPoint3D(1, 1, 0));
		assertVector(0, 0, 1, grid.getNormal(centre));
		assertVector(0, 0, 1, grid.getNormal(grid.getFace(0)));

		// adding, removing and flipping a face at a vertex changes its normal too
		Mesh3D mesh = factory.createMesh3D();
		Vertex a = mesh.addVertex(new ArrayPoint3D(0, 0, 0));
		Vertex b = mesh.addVertex(new ArrayPoint3D(1, 0, 0));
		Vertex c = mesh.addVertex(new ArrayPoint3D(0, 1, 0));
		Vertex d = mesh.addVertex(new ArrayPoint3D(0, 0, 1));
		Face abc = mesh.addFace(List.of(a, b, c));
		assertVector(0, 0, 1, mesh.getNormal(a));
		// Face a,d,b has normal (d-a)×(b-a) = (0,0,1)×(1,0,0) = (0,1,0). At a this is added to
		// (0,0,1) and halved, not normalised, giving (0, 0.5, 0.5).
		Face adb = mesh.addFace(List.of(a, d, b));
		assertVector(0, 0.5f, 0.5f, mesh.getNormal(a));
		mesh.removeFace(adb);
		assertVector(0, 0, 1, mesh.getNormal(a));
		mesh.flipFace(abc);
		assertVector(0, 0, -1, mesh.getNormal(a));

		// joining two faces and splitting them again changes the normals too
		mesh.addFace(List.of(a, b, d));
		assertVector(0, -0.5f, -0.5f, mesh.getNormal(a));
		// Face a,b,d has the cycle [0,1,3]. Its joined face is one planar-free quad whose normal
		// is unit length: r = √0.5, and 2r² = 1.
		Face joined = mesh.joinFaces(abc, face(mesh, 0, 1, 3));
		float r = (float) Math.sqrt(0.5);
		assertVector(0, -r, -r, mesh.getNormal(joined));
		assertVector(0, -r, -r, mesh.getNormal(a));
		// Splitting along a-b gives two faces again, so a's normal is once more the plain average
		// of two unit normals.
		mesh.splitFace(joined, a, b);
		assertVector(0, -0.5f, -0.5f, mesh.getNormal(a));
	}

	/** A 3D mesh seen in 2D on the X and Z axes puts added, moved and split-in vertices on those axes. */
	@ParameterizedTest
	@MethodSource("factories")
	void mesh3DAs2DMapsPointsToItsAxes(MeshFactory factory) {
		Mesh3D mesh = strip(factory);
		// As the assertions show, 2D x maps to 3D x and 2D y maps to 3D z.
		Mesh2D side = new Mesh3DAs2D(mesh, 0, 2);
		Vertex added = side.addVertex(new ArrayPoint2D(3, 4));
		assertEquals(new ArrayPoint2D(3, 4), side.getPosition(added));
		Vertex corner = mesh.getVertex(3);
		// Moving vertex 3 from (2,1,0) to the 2D point (2,5) sets x = 2 and z = 5. Its y of 1 is
		// kept.
		side.moveVertex(corner, new ArrayPoint2D(2, 5));
		assertEquals(new ArrayPoint3D(2, 1, 5), mesh.getPosition(corner));
		Edge upright = null;
		// This finds the edge between vertex 3 and vertex 2 at (2,0,0).
		for (Edge edge : corner.iterableEdges()) {
			if (edge.getStartVertex() == mesh.getVertex(2) || edge.getEndVertex() == mesh.getVertex(2)) {
				upright = edge;
			}
		}
		// The 2D point lies halfway along the edge in z (0 to 5). The y it is given, 0.5, is
		// likewise halfway between the ends' y values of 0 and 1.
		assertEquals(new ArrayPoint3D(2, 0.5f, 2.5f), mesh.getPosition(side.splitEdge(upright, new ArrayPoint2D(2, 2.5f))));
	}

	/** The six filters of MeshIterators on a quad strip and on a mesh of a triangle, a quad and a hexagon. */
	@ParameterizedTest
	@MethodSource("factories")
	void meshIteratorsSortEdgesByFacesAndFacesByVertices(MeshFactory factory) {
		MeshIterators mi = new MeshIterators();
		// Three unit quads in a row give 8 vertices and 10 edges: 2 interior edges at x = 1 and x
		// = 2, and 8 boundary edges.
		Mesh3D strip = new MeshPrimitives().createGrid(new ArrayPoint3D(0, 0, 0), new ArrayVector3D(1, 0, 0),
				new ArrayVector3D(0, 1, 0), 3, 1, factory.createMesh3D());
		int interior = 0;
		for (Edge edge : mi.iterableInteriorEdges(strip)) {
			LineSegment3D segment = strip.getLineSegment(edge);
			assertEquals(segment.getStartPoint().x(), segment.getEndPoint().x());
			assertTrue(segment.getStartPoint().x() == 1 || segment.getStartPoint().x() == 2);
			interior++;
		}
		assertEquals(2, interior);
		int boundary = 0;
		for (Edge edge : mi.iterableBoundaryEdges(strip)) {
			assertEquals(1, edge.faceCount());
			boundary++;
		}
		assertEquals(8, boundary);
		assertFalse(mi.iterableBranchingEdges(strip).iterator().hasNext());
		assertFalse(mi.iterableTriangles(strip).iterator().hasNext());

		Mesh3D mixed = factory.createMesh3D();
		List<Face> faces = new ArrayList<Face>();
		for (int n : new int[] { 3, 4, 6 }) {
			List<Vertex> ring = new ArrayList<Vertex>();
			for (int i = 0; i < n; i++) {
				double angle = 2 * Math.PI * i / n;
				// Each ring lies on a unit circle centred at x = 30, 40 or 60, so the three faces
				// share no vertices.
				ring.add(mixed.addVertex(new ArrayPoint3D(10 * n + (float) Math.cos(angle), (float) Math.sin(angle), 0)));
			}
			faces.add(mixed.addFace(ring));
		}
		// Each filter must return exactly one face, in the order the faces were added.
		assertEquals(List.of(faces.get(0)), list(mi.iterableTriangles(mixed)));
		assertEquals(List.of(faces.get(1)), list(mi.iterableQuads(mixed)));
		assertEquals(List.of(faces.get(2)), list(mi.iterableNGons(mixed)));
	}

	static List<Face> list(Iterable<Face> faces) {
		List<Face> result = new ArrayList<Face>();
		for (Face face : faces) {
			result.add(face);
		}
		return result;
	}

	/**
	 * Two triangles on an edge and a third face on it: FV counts a branching edge; HE stays manifold and refuses,
	 * as it refuses to turn one triangle against the other.
	 */
	@Test
	void aThirdFaceOnAnEdgeBranchesInFVAndIsRefusedInHE() {
		// This loops over the factories instead of using a parameterized test because the expected
		// outcome depends on the structure.
		for (MeshFactory factory : List.of(new FVMeshFactory(), new HEMeshFactory())) {
			Mesh3D mesh = factory.createMesh3D();
			mesh.addVertex(new ArrayPoint3D(0, 0, 0));
			mesh.addVertex(new ArrayPoint3D(1, 0, 0));
			mesh.addVertex(new ArrayPoint3D(0, 1, 0));
			mesh.addVertex(new ArrayPoint3D(0, -1, 0));
			mesh.addVertex(new ArrayPoint3D(0, 0, 1));
			mesh.addFace(vertices(mesh, 0, 1, 2));
			// This triangle runs over the edge 1→0, against the first triangle's 0→1, so the two
			// are consistently oriented. The third face runs 0→1 again.
			mesh.addFace(vertices(mesh, 1, 0, 3));
			try {
				mesh.addFace(vertices(mesh, 0, 1, 4));
			} catch (IllegalArgumentException e) {
				// The exception is only expected from HE. Flipping face 0 is refused too, and the
				// cycles show the mesh unchanged after the refused face.
				assertTrue(factory instanceof HEMeshFactory);
				assertThrows(UnsupportedOperationException.class, () -> mesh.flipFace(mesh.getFace(0)));
				assertEquals(Set.of(List.of(0, 1, 2), List.of(0, 3, 1)), cycles(mesh));
				continue;
			}
			assertTrue(factory instanceof FVMeshFactory);
			MeshTopologyMeasures tm = new MeshTopologyMeasures();
			// The 7 edges are 0-1, 1-2, 2-0, 0-3, 3-1, 1-4 and 4-0. Six of them are boundary
			// edges, and edge 0-1, with three faces, is neither boundary nor interior.
			assertEquals("5 7 3 6 0", counts(mesh));
			List<Edge> branching = new ArrayList<Edge>();
			for (Edge edge : new MeshIterators().iterableBranchingEdges(mesh)) {
				branching.add(edge);
			}
			assertEquals(1, branching.size());
			assertEquals(Set.of(0, 1), Set.of(branching.get(0).getStartVertex().getIndex(), branching.get(0).getEndVertex().getIndex()));
			assertFalse(tm.isManifold(mesh));
		}
	}
}
