/*
 * Presents a two-dimensional mesh as a three-dimensional one placed on a fixed plane. Counts,
 * lookups, iteration, face edits, splits, merges, flips and clearing go straight to the wrapped
 * mesh, and the vertex, edge and face objects are shared with it. Geometry crosses the boundary in
 * both directions. Positions, segments, polygons and triangles read from the 2D mesh are lifted
 * onto the plane. Points passed in must lie on the plane and are cut down to their coordinates 0
 * and 1 before they reach the 2D mesh. Mesh3DAs2D does the reverse, and the two classes can wrap
 * each other.
 */
package cdr.mesh.datastructure.adaptors;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.faceData.FaceData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implementación que encapsula un {@link Mesh2D} y lo deja actuar como
 * un {@link Mesh3D}
 * 
 * @see Mesh3DAs2D
 *
 */
public class Mesh2DAs3D implements Mesh3D {

	/**
	 * Holds every vertex, edge and face; this view keeps no state besides the plane, so edits made
	 * through it are edits to this mesh.
	 */
	private final Mesh2D mesh;
	/**
	 * Used to lift 2D results into space and to reject input points that are off it; it also
	 * supplies the single normal reported for every vertex and face.
	 */
	private final Plane3D plane;
	
	/**
	 * Constructor
	 * 
	 * @param mesh malla 2D
	 * @param plane plano sobre el cual se representará la malla en el espacio 3D
	 */
	public Mesh2DAs3D(Mesh2D mesh, Plane3D plane) {
		this.mesh = mesh;
		this.plane = plane;
	}
	
	@Override
	public boolean isEmpty() {
		return mesh.isEmpty();
	}

	@Override
	public int vertexCount() {
		return mesh.vertexCount();
	}

	@Override
	public int edgeCount() {
		return mesh.edgeCount();
	}

	@Override
	public int faceCount() {
		return mesh.faceCount();
	}

	@Override
	public Vertex getVertex(int vertex) {
		return mesh.getVertex(vertex);
	}

	@Override
	public Point3D getPosition(Vertex vertex) {
		return getPoint3D(mesh.getPosition(vertex));
	}

	@Override
	public Face getFace(int face) {
		return mesh.getFace(face);
	}

	@Override
	public Iterable<Vertex> iterableVertices() {
		return mesh.iterableVertices();
	}

	@Override
	public Iterable<Edge> iterableEdges() {
		return mesh.iterableEdges();
	}

	@Override
	public Iterable<Face> iterableFaces() {
		return mesh.iterableFaces();
	}

	@Override
	public Vertex addVertex(Point coordinates) {
		// A point off the plane raises IllegalArgumentException before the 2D mesh is touched;
		// moveVertex and splitEdge apply the same guard.
		checkInput(coordinates);
		// Only coordinates 0 and 1 of the accepted point are passed on, whatever the plane's
		// orientation; coordinate 2 is dropped.
		return mesh.addVertex(getPoint2D(coordinates));
	}

	@Override
	public Face addFace(List<Vertex> vertexList) {
		return mesh.addFace(vertexList);
	}

	@Override
	public Face addFace(FaceData faceData) {
		return mesh.addFace(faceData);
	}

	@Override
	public void moveVertex(Vertex vertex, Point coordinates) {
		checkInput(coordinates);
		mesh.moveVertex(vertex, getPoint2D(coordinates));
	}

	@Override
	public void removeVertex(Vertex vertex) {
		mesh.removeVertex(vertex);
	}

	@Override
	public void removeFace(Face face) {
		mesh.removeFace(face);
	}

	@Override
	public Vertex splitEdge(Edge edge, Point coordinates) {
		checkInput(coordinates);
		return mesh.splitEdge(edge, getPoint2D(coordinates));
	}

	@Override
	public Edge splitFace(Face face, Vertex vertexA, Vertex vertexB) {
		return mesh.splitFace(face, vertexA, vertexB);
	}

	@Override
	public Vertex mergeVertices(Vertex vertexA, Vertex vertexB) {
		return mesh.mergeVertices(vertexA, vertexB);
	}

	@Override
	public Face joinFaces(Face faceA, Face faceB) {
		return mesh.joinFaces(faceA, faceB);
	}

	@Override
	public void flipFace(Face face) {
		mesh.flipFace(face);
	}

	@Override
	public void flipAllFaces() {
		mesh.flipAllFaces();
	}

	@Override
	public void clearFaces() {
		mesh.clearFaces();
	}

	@Override
	public void clear() {
		mesh.clear();
	}

	@Override
	public Collection<Vertex> getVertices(Collection<Vertex> result) {
		return mesh.getVertices(result);
	}

	@Override
	public Collection<Edge> getEdges(Collection<Edge> result) {
		return mesh.getEdges(result);
	}

	@Override
	public Collection<Face> getFaces(Collection<Face> result) {
		return mesh.getFaces(result);
	}

	@Override
	public Collection<Point3D> getVertexPositions(Collection<Point3D> result) {
		// A null collection means a new ArrayList is created; otherwise positions are appended to
		// the caller's collection, which is also the return value.
		if (result == null) result = new ArrayList<>();
		for (Vertex v : iterableVertices()) {
			result.add(getPosition(v));
		}
		return result;
	}

	@Override
	public Collection<LineSegment3D> getEdgeSegments(Collection<LineSegment3D> result) {
		// Same null rule as getVertexPositions; each segment comes from getLineSegment, so it is
		// already lifted onto the plane.
		if (result == null) result = new ArrayList<>();
		for (Edge e : iterableEdges()) {
			result.add(getLineSegment(e));
		}
		return result;
	}

	@Override
	public Collection<Polygon3D> getFacePolygons(Collection<Polygon3D> result) {
		if (result == null) result = new ArrayList<>();
		// Polygons come from getPolygon, so each one is the 2D face polygon lifted onto the plane.
		for (Face f : iterableFaces()) {
			result.add(getPolygon(f));
		}
		return result;
	}

	@Override
	public LineSegment3D getLineSegment(Edge e) {
		return mesh.getLineSegment(e).getLineSegment3D(plane);
	}

	@Override
	public Polygon3D getPolygon(Face f) {
		return mesh.getPolygon(f).getPolygon3D(plane);
	}

	@Override
	public Triangle3D getTriangle(Face face) {
		return mesh.getTriangle(face).getTriangle3D(plane);
	}

	@Override
	public Vector3D getNormal(Vertex vertex) {
		// The mesh is flat, so the plane's unit normal serves every vertex; the result ignores the
		// vertex and does not change after flipFace or flipAllFaces.
		return plane.unitNormal();
	}

	@Override
	public Vector3D getNormal(Face face) {
		return plane.unitNormal();
	}

	@Override
	public Mesh2D getMesh2D(int xAxis, int yAxis) {
		// Axes 0 and 1 match the coordinates that getPoint2D keeps, so the wrapped mesh itself is
		// returned. Any other pair yields a Mesh3DAs2D that projects this view's plane-lifted
		// positions onto those axes.
		if (xAxis == 0 && yAxis == 1) {
			return mesh;
		} else {
			return new Mesh3DAs2D(this, xAxis, yAxis);
		}
	}

	// Métodos auxiliares para transformar entradas y salidas

	private Point3D getPoint3D(Point2D input) {
		// Lifting is delegated to Point2D.getPoint3D with this view's plane; getPosition relies on
		// it.
		return input.getPoint3D(plane);

	}

	private Point2D getPoint2D(Point input) {
		return input.getPoint2D(0, 1);
	}

	private void checkInput(Point point) {
		if(!plane.isInside(point)) throw new IllegalArgumentException("point is not on the plane");
		
	}
	
	

}
