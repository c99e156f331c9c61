/*
 * Measures mesh geometry: enclosed volume and surface area of a 3D mesh, per-face area, volume
 * share and perimeter, and the centroid of a 2D face. Volume and area split each face into a
 * triangle fan anchored at its first vertex, which follows the face's shape when it is convex.
 * Helper objects are made on first use and kept in fields, so one instance reuses them across
 * calls.
 */
package cdr.mesh.measures;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.toolkit.measure.TetraVolume;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.List;

public class MeshGeometricMeasures {

	/**
	 * Temp variables
	 */
	private Triangle3D triangle;
	private TetraVolume tetraVolume;

	/**
	 * Assumes that the mesh is closed (watertight) and manifold
	 * 
	 * @param mesh
	 * @return Enclosed volume
	 */
	public float measureVolume(Mesh3D mesh) {
		float volume = 0;

		// Loop over the entire set of faces in the mesh
		for (Face face : mesh.iterableFaces()) {
			// Per-face values stay scaled by 6; the total is divided once at the end.
			volume += measureConvexFaceVolumeX6(mesh, face);
		}

		// Return the total volume of the mesh
		return volume / 6;
	}

	public float measureConvexFaceVolume(Mesh3D mesh, Face face) {
		return measureConvexFaceVolumeX6(mesh, face) / 6;
	}

	/**
	 * The first vertex stays v0 and the second seeds v1. Each later vertex closes triangle (v0,
	 * v1, v2) and then becomes v1. Quad a,b,c,d gives (a,b,c) and (a,c,d); a face with fewer than
	 * three vertices gives 0.
	 */
	private float measureConvexFaceVolumeX6(Mesh3D mesh, Face face) {
		if (tetraVolume == null) {
			tetraVolume = new TetraVolume();
		}

		float volume = 0;
		Point3D v0 = null, v1 = null, v2 = null;
		for (Vertex v : face.iterableVertices()) {
			if (v0 == null) {
				v0 = mesh.getPosition(v);
				continue;
			} else if (v1 == null) {
				v1 = mesh.getPosition(v);
				continue;
			} else {
				v2 = mesh.getPosition(v);
				volume += tetraVolume.tetraVolumeX6(v0, v1, v2);
				v1 = v2;
				v2 = null;
			}
		}
		return volume;
	}

	public float measureSurfaceArea(Mesh3D mesh) {
		float area = 0;
		for (Face face : mesh.iterableFaces()) {
			area += measureConvexFaceArea(mesh, face);
		}
		return area;
	}

	/**
	 * Same fan walk as the volume helper, summing triangle areas instead; a pentagon yields three
	 * triangles.
	 */
	public float measureConvexFaceArea(Mesh3D mesh, Face face) {
		if (triangle == null) {
			triangle = new Triangle3D(new ArrayPoint3D(), new ArrayPoint3D(),
					new ArrayPoint3D());
		}

		float area = 0;
		Point3D v0 = null, v1 = null, v2 = null;
		for (Vertex v : face.iterableVertices()) {
			if (v0 == null) {
				v0 = mesh.getPosition(v);
				continue;
			} else if (v1 == null) {
				v1 = mesh.getPosition(v);
				continue;
			} else {
				v2 = mesh.getPosition(v);
				triangle.setTriangle(v0, v1, v2);
				area += triangle.getArea();
				v1 = v2;
				v2 = null;
			}
		}
		return area;
	}

	public float measureFacePerimeter(Mesh3D mesh, Face face) {
		float perimeter = 0;
		for (Edge edge : face.iterableEdges()) {
			perimeter += mesh.getPosition(edge.getStartVertex()).getDistance(
					mesh.getPosition(edge.getEndVertex()));
		}
		return perimeter;
	}

	/**
	 * Triangles use Triangle2D.getCenter; any other vertex count builds a Polygon2D from the
	 * positions in face order and uses its centroid.
	 */
	public Point2D findFaceCentroid(Mesh2D mesh, Face face, Point2D result) {
		if (face.vertexCount() == 3) {
			List<Vertex> vertexList = face.getVertexList(null);
			Triangle2D triangle = new Triangle2D(mesh.getPosition(vertexList
					.get(0)), mesh.getPosition(vertexList.get(1)),
					mesh.getPosition(vertexList.get(2)));
			return triangle.getCenter(result);
		} else {
			Polygon2D polygon = new Polygon2D();
			for (Vertex v : face.iterableVertices()) {
				polygon.appendVertex(mesh.getPosition(v));
			}
			return polygon.getCentroid(result);
		}
	}
}
