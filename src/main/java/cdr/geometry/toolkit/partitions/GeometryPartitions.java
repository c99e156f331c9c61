/*
 * Triangulates 2D and 3D polygons, with or without holes, and clouds of 2D points. Convex polygons
 * without holes are split by a direct fan. Concave polygons are wrapped as a hole-free
 * polygon-with-holes and passed to GLUTriangulator, which also handles polygons that do have
 * holes. Point sets go to the JTS point triangulator, and its 2D triangles are converted into 3D
 * ones.
 */
package cdr.geometry.toolkit.partitions;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.toolkit.jts.partitions.PointTriangulatorJTS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GeometryPartitions {
    /**
     * A new GLU triangulator is created for each call.
     */
    public Collection<Triangle2D> triangulate(Polygon2DWithHoles polygon, Collection<Triangle2D> result) {
        return new GLUTriangulator.D2().triangulate(polygon, result);
    }

    public Collection<Triangle2D> triangulate(Polygon2D polygon, Collection<Triangle2D> result) {
        if (polygon.isConvex()) {
            // Polygon is convex - do a simple "fan triangulation"
            if (result == null) result = new ArrayList<Triangle2D>();
            Point2D p0 = polygon.getVertex(0);
            // The fan loop runs vertexCount - 2 times. For 5 vertices it yields (0,1,2), (0,2,3)
            // and (0,3,4). With fewer than 3 vertices it adds nothing.
            for (int i = 0; i < polygon.vertexCount() - 2; ++i) {
                Point2D p1 = polygon.getVertex(i + 1);
                Point2D p2 = polygon.getVertex(i + 2);
                result.add(new Triangle2D(p0, p1, p2));
            }
            return result;
        } else {
            // For the moment we use GLU to calculate the triangulation
            Polygon2DWithHoles p = new Polygon2DWithHoles();
            p.setOuterContour(polygon);
            return new GLUTriangulator.D2().triangulate(p, result);
        }
    }

    public Collection<Triangle3D> triangulate(Polygon3DWithHoles polygon, Collection<Triangle3D> result) {
        return new GLUTriangulator.D3().triangulate(polygon, result);
    }

    public Collection<Triangle3D> triangulate(Polygon3D polygon, Collection<Triangle3D> result) {
        if (polygon.isConvex()) {
            // Polygon is convex - do a simple "fan triangulation"
            if (result == null) result = new ArrayList<Triangle3D>();
            Point3D p0 = polygon.getVertex(0);
            for (int i = 0; i < polygon.vertexCount() - 2; ++i) {
                Point3D p1 = polygon.getVertex(i + 1);
                Point3D p2 = polygon.getVertex(i + 2);
                result.add(new Triangle3D(p0, p1, p2));
            }
            return result;
        } else {
            // For the moment we use GLU to calculate the triangulation
            Polygon3DWithHoles p = new Polygon3DWithHoles();
            p.setOuterContour(polygon);
            // This delegates to the Polygon3DWithHoles overload, which runs the 3D GLU
            // triangulator.
            return triangulate(p, result);
        }
    }

    public Collection<Triangle3D> triangulate(Iterable<Point2D> points, Collection<Triangle3D> result) {
        if (result == null) result = new ArrayList<Triangle3D>();
        List<Point2D> pointList = new ArrayList<Point2D>();
        // The points are copied into a list because the JTS triangulator takes a Collection, not
        // an Iterable.
        for (Point2D point : points) pointList.add(point);
        for (Triangle2D triangle : new PointTriangulatorJTS().triangulate(pointList, null)) {
            // Each 2D corner is converted with getPoint3D(0), and the resulting triangles are
            // appended to result.
            result.add(new Triangle3D(triangle.pointA().getPoint3D(0), triangle.pointB().getPoint3D(0), triangle.pointC().getPoint3D(0)));
        }
        return result;
    }
}
