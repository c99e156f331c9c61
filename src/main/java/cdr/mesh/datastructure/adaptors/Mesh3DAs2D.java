/*
 * Presents a three-dimensional mesh as a two-dimensional one by reading two chosen coordinate
 * axes. Topology calls pass straight through and share vertex, edge and face objects with the
 * wrapped mesh. Positions and shapes read from that mesh are projected onto xAxis and yAxis. A 2D
 * point written through this view goes back into 3D by placing its two coordinates on those axes
 * of a 3D point. The remaining coordinate depends on the call: a fresh ArrayPoint3D for a new
 * vertex, the current position when moving, and a point along the edge when splitting.
 */
package cdr.mesh.datastructure.adaptors;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Triangle2D;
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
 * Implementación que encapsula un {@link Mesh3D} y lo deja actuar como
 * un {@link Mesh2D}
 * 
 * @see Mesh2DAs3D
 *
 */
public class Mesh3DAs2D implements Mesh2D {

	/**
	 * Sole store of geometry and topology; every query and edit reaches it, with points converted
	 * on the way.
	 */
	private final Mesh3D mesh;
	/**
	 * Index of the 3D coordinate shown as 2D x; getPoint2D reads from it, and getPoint3D writes
	 * coordinate 0 of a 2D input into it.
	 */
	private final int xAxis;
	/**
	 * Index of the 3D coordinate shown as 2D y, paired with coordinate 1 of 2D points in both
	 * directions.
	 */
	private final int yAxis;

	/**
	 * Constructor
	 * 
	 * @param mesh malla que se mostrará en dos dimensiones
	 * @param xAxis eje X a usar para la malla en 2D
	 * @param yAxis eje Y a usar para la malla en 2D
	 */
	public Mesh3DAs2D(Mesh3D mesh, int xAxis, int yAxis) {
		this.mesh = mesh;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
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
	public Point2D getPosition(Vertex vertex) {
		return getPoint2D(mesh.getPosition(vertex));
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
		// The new vertex starts from a fresh ArrayPoint3D, so its coordinate outside the two axes
		// is whatever that constructor sets.
		return mesh.addVertex(getPoint3D(coordinates, new ArrayPoint3D()));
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
		// Building from the vertex's current position means a 2D move changes only the two chosen
		// axes and keeps the remaining coordinate.
		mesh.moveVertex(vertex, getPoint3D(coordinates, new ArrayPoint3D(mesh.getPosition(vertex))));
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
		LineSegment2D segment = getLineSegment(edge);
		// u is the straight-line distance from the projected start to the point, divided by the
		// projected length. For example, a 2D segment of length 4 with the point 1 away from its
		// start gives u = 0.25. An edge that runs only along the dropped axis projects to length
		// 0, which gives u = 0, the start.
		float u = segment.getLength() > 0 ? segment.getStartPoint().getDistance(coordinates) / segment.getLength() : 0;
		// The 3D segment's point at parameter u supplies the dropped coordinate, then the chosen
		// axes are overwritten with the input. The new vertex therefore sits exactly where asked
		// in 2D.
		return mesh.splitEdge(edge, getPoint3D(coordinates, mesh.getLineSegment(edge).project(u, new ArrayPoint3D())));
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
	public Collection<Point2D> getVertexPositions(Collection<Point2D> result) {
		// A null collection means a new ArrayList is created; otherwise the caller's collection is
		// filled and returned.
		if (result == null) result = new ArrayList<>();
		for (Vertex v : iterableVertices()) {
			result.add(getPosition(v));
		}
		return result;
	}

	@Override
	public Collection<LineSegment2D> getEdgeSegments(Collection<LineSegment2D> result) {
		if (result == null) result = new ArrayList<>();
		for (Edge e : iterableEdges()) {
			result.add(getLineSegment(e));
		}
		return result;
	}

	@Override
	public Collection<Polygon2D> getFacePolygons(Collection<Polygon2D> result) {
		if (result == null) result = new ArrayList<>();
		for (Face f : iterableFaces()) {
			result.add(getPolygon(f));
		}
		return result;
	}

	@Override
	public Polygon2D getPolygon(Face f) {
		// Shapes are read in 3D and projected with the same axes used for vertex positions, so
		// they line up with getPosition.
		return mesh.getPolygon(f).getPolygon2D(xAxis, yAxis);
	}

	@Override
	public Triangle2D getTriangle(Face face) {
		return mesh.getTriangle(face).getTriangle2D(xAxis, yAxis);
	}

	@Override
	public LineSegment2D getLineSegment(Edge e) {
		return mesh.getLineSegment(e).getLineSegment2D(xAxis, yAxis);
	}

	@Override
	public Mesh3D getMesh3D(Plane3D plane) {
		// The plane view wraps this 2D view, not the original 3D mesh. Its positions are this
		// projection lifted onto the plane. Its inputs pass Mesh2DAs3D's plane check, then this
		// view's axis mapping.
		return new Mesh2DAs3D(this, plane);
	}

	// Métodos auxiliares para transformar entradas y salidas

	private Point2D getPoint2D(Point input) {
		// Projection is delegated to Point.getPoint2D with this view's axes; getPosition uses it.
		return input.getPoint2D(xAxis, yAxis);
	}

	// the 2D coordinates go to the chosen axes of the given 3D point, which keeps its other coordinate
	private Point3D getPoint3D(Point input, Point3D result) {
		// The given point is changed in place and returned; every caller passes a newly
		// constructed ArrayPoint3D.
		result.setCoordinate(xAxis, input.getCoordinate(0));
		result.setCoordinate(yAxis, input.getCoordinate(1));
		return result;
	}

}
