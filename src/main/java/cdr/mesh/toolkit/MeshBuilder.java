package cdr.mesh.toolkit;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Triangle;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.spacepartition.kdTree.PKDTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MeshBuilder class is a generic factory class for constructing mesh objects.
 * Mesh objects can be created by passing instances of geometric primitives in the
 * buildPolygon and buildTriangle methods.  Two convenience subclasses are provided
 * for constructing Mesh2D and Mesh3D instances.
 *
 * Examples:
 *
 * MeshBuilder.D2 meshBuilder = new MeshBuilder.D2(new Mesh2D());
 * meshBuilder.buildPolygon(polygon);
 * meshBuilder.buildTriangle(triangle);
 * Mesh2D mesh = meshBuilder.getResult();
 *
 * MeshBuilder.D3 meshBuilder = new MeshBuilder.D3(new Mesh3D());
 * triangleList = partitions.triangulate(polygon3D,...);
 * meshBuilder.buildTriangles(triangleList);
 * Mesh3D mesh = meshBuilder.getResult();
 *
 */
public abstract class MeshBuilder<P extends Point, T extends Triangle<P, ?>, G extends Polygon<P, ?>, M extends Mesh<P, ?, G>> {

	private final PKDTree<Vertex> map;
	private final M result;

	private float tolerance;

	public MeshBuilder(M result) {
		if (result == null)
			throw new NullPointerException();
		this.result = result;
		// createMap runs inside this constructor, so an override runs before the subclass's own
		// field initialisers.
		this.map = createMap();
	}

	/**
	 * Setter method for tolerance
	 *
	 * @see MeshBuilder#setTolerance(float)
	 */
	public void setTolerance(float tolerance) {
		// Zero, the default, looks points up by exact match. Any other value reuses an existing
		// vertex found within that distance.
		this.tolerance = tolerance;
	}

	/**
	 * Entry point for building triangles
	 *
	 * @param triangle
	 */
	public void buildTriangle(T triangle) {
		Vertex v0 = getVertex(triangle.pointA());
		Vertex v1 = getVertex(triangle.pointB());
		Vertex v2 = getVertex(triangle.pointC());

		// zero-area triangle (at least one point is the same);
		if (v0 == v1 || v1 == v2 || v2 == v0)
			return;

		result.addFace(Arrays.asList(v0,v1,v2));
	}

	public void buildTriangles(Iterable<T> triangles) {
		for (T triangle : triangles) {
			buildTriangle(triangle);
		}
	}

	/**
	 * Entry point for building polygons
	 *
	 * @param polygon
	 */
	public void buildPolygon(G polygon) {
		buildPolygon(polygon.iterablePoints(), polygon.vertexCount());
	}

    public void buildPolygon(List<P> pointList) {
        buildPolygon(pointList, pointList.size());
    }

	/**
	 * Collapses consecutive repeats and a closing point equal to the first, so A,B,B,C,A gives the
	 * face A,B,C. Repeats that are not adjacent stay. If fewer than three vertices remain,
	 * including for empty or single-point input, no face is added. The size is only a capacity
	 * hint.
	 */
	public void buildPolygon(Iterable<P> points, int size) {
		List<Vertex> vertices = new ArrayList<>(size);

		Vertex prev = null;
		Vertex first = null;
		for (Point p : points) {
			Vertex current = getVertex(p);
			if (first == null)
				first = current;
			
			// only add vertex if it is different from the previous one;
			if (current != prev) {
				vertices.add(current);
			}
			prev = current;
		}

		// check if the first point is the same as the last point
		if (prev == first && !vertices.isEmpty())
			vertices.remove(vertices.size() - 1);

		// no more than a line, can't be added
		if (vertices.size() < 3)
			return;

		result.addFace(vertices);
	}

	public void buildPolygons(Iterable<G> polygons) {
		for (G polygon : polygons)
			buildPolygon(polygon);
	}

	/**
	 * Returns the vertex already built at this point or adds a new one, so faces built through the
	 * same builder share vertices.
	 */
	private Vertex getVertex(Point point) {
		Vertex v = null;
		if (tolerance == 0) v = map.get(point);
		else v = map.get(point, tolerance);

		if (v == null) {
			v = result.addVertex(point);
			// The key is the position the mesh stores for the vertex, not the caller's point
			// object.
			map.put(result.getPosition(v), v);
		}

		return v;
	}

	public M getResult() {
		return result;
	}

	protected PKDTree<Vertex> createMap() {
		return new PKDTree<>();
	}

	protected abstract P createPoint();

	/**
	 * Convenience subclass of MeshBuilder for Point2D-based Objects.
	 */
	public static class D2 extends MeshBuilder<Point2D, Triangle2D, Polygon2D, Mesh2D> {
    	public D2(Mesh2D result) {
	        super(result);
        }

        @Override
        protected Point2D createPoint() {
        	return new ArrayPoint2D();
        }
    }

	/**
	 * Convenience subclass of MeshBuilder for Point3D-based Objects.
	 */
	public static class D3 extends MeshBuilder<Point3D, Triangle3D, Polygon3D, Mesh3D> {
    	public D3(Mesh3D result) {
	        super(result);
        }

        @Override
        protected Point3D createPoint() {
        	return new ArrayPoint3D();
        }
    }

}
