/*
 * Converts between this library's 2D shapes and JTS geometries in both directions. One
 * GeometryFactory builds the JTS line strings, rings, polygons and multipolygons, and one
 * GeometricShapeFactory approximates circles; both live as long as the adapter. On the way into
 * JTS, polygons pass through getCoordinatesFromPolygon2D to close their rings. The reverse
 * converters drop the closing point that JTS repeats and narrow coordinates to float.
 */
package cdr.geometry.toolkit.jts.adapter;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Triangle2D;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.util.GeometricShapeFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class JTSAdapter {

    private final GeometryFactory gf;
    private final GeometricShapeFactory gsf;

    public JTSAdapter() {
        gf = new GeometryFactory();
        gsf = new GeometricShapeFactory();
    }

    /**
     * Converts a collection of Point2D objects into an equivalent Collection of
     * JTS Coordinates
     *
     * @param points The Point2D objects to convert.
     * @return An equivalent collection of JTS coordinates
     */
    public Collection<Coordinate> asJTSCoordinateCollection(Collection<Point2D> points) {
        // Capacity is preset to the input size, and the output keeps the input's iteration order.
        Collection<Coordinate> coordinates = new ArrayList<Coordinate>(points.size());
        for (Point2D point : points) {
            coordinates.add(asJTSCoordinate(point));
        }
        return coordinates;
    }

    public Triangle2D asGeometryTriangle(Geometry triangle) {
        // JTS works with rings, so there is actually four points
        Coordinate[] points = triangle.getCoordinates();
        // A closed triangle ring has three vertices plus a repeat of the first, so it has exactly
        // 4 coordinates, and the fourth is ignored. Any other count is rejected.
        if (points.length == 4) {
            return new Triangle2D(
                    new ArrayPoint2D((float) points[0].x, (float) points[0].y), new
                    ArrayPoint2D((float) points[1].x, (float) points[1].y), new
                    ArrayPoint2D((float) points[2].x, (float) points[2].y));
        } else {
            throw new IllegalArgumentException("Geometry is not a triangle");
        }
    }

    public Polygon2D asGeometryPolygon2D(LineString ls) {

        final Polygon2D result = new Polygon2D();

        // Stops one short of the end, skipping the last point, which for a closed ring repeats the
        // first; for example, a ring of 5 points yields a 4-vertex polygon.
        for (int i = 0; i < ls.getNumPoints() - 1; i++) {
            Point p = ls.getPointN(i);
            result.appendVertex(new ArrayPoint2D((float) p.getX(), (float) p.getY()));
        }
        return result;
    }

    public Polygon2DWithHoles asGeometryPolygonWithHoles(Polygon p) {

        Polygon2DWithHoles p2 = new Polygon2DWithHoles();

        // The exterior ring becomes the outer contour, and each interior ring, in JTS order,
        // becomes an inner contour.
        p2.setOuterContour(asGeometryPolygon2D(p.getExteriorRing()));

        for (int i = 0; i < p.getNumInteriorRing(); i++) {
            p2.addInnerContour(asGeometryPolygon2D(p.getInteriorRingN(i)));
        }

        return p2;
    }


    /**
     * Converts a geometry component (z coordinate ignored) LineSegment2D to an
     * equivalent JTS LineString
     *
     * @param lineSegment The component LineSegment2D object to use.
     * @return an equivalent JTS LineString
     */
    public LineString asJTSLineString(LineSegment2D lineSegment) {
        return this.gf.createLineString(new Coordinate[]{
            asJTSCoordinate(lineSegment.getStartPoint()),
            asJTSCoordinate(lineSegment.getEndPoint())});
    }

    /**
     * Converts a geometry component LineSegment2D to an equivalent JTS
     * LineSegment
     *
     * @param lineSegment The component LineSegment2D object to use.
     * @return an equivalent JTS LineSegment.
     */
    public LineSegment asJTSLineSegment(LineSegment2D lineSegment) {
        return new LineSegment(asJTSCoordinate(lineSegment.getStartPoint()),
                asJTSCoordinate(lineSegment.getEndPoint()));
    }

    public Coordinate asJTSCoordinate(Point2D point) {
        return new Coordinate(point.x(), point.y());
    }

    public MultiPolygon asJTSMultiPolygon(Collection<Polygon2D> polygons) {
        Polygon[] jtsPolygons = new Polygon[polygons.size()];
        Iterator<Polygon2D> it = polygons.iterator();
        // Walks the iterator in step with the index. The element type is Polygon2D, so the
        // Polygon2D overload of asJTSPolygon is picked for each element, giving polygons without
        // holes.
        for (int i = 0; i < polygons.size(); i++) {
            jtsPolygons[i] = asJTSPolygon(it.next());
        }

        return gf.createMultiPolygon(jtsPolygons);
    }

    public Polygon asJTSPolygon(Polygon2DWithHoles polygon) {
        final LinearRing shell = gf.createLinearRing(getCoordinatesFromPolygon2D(polygon.getOuterContour()));

        // Sized from the inner contour count; the loop below fills slots in iteration order, so
        // that count and the iterable must agree.
        final LinearRing[] holes = new LinearRing[polygon.getNumberOfInnerContours()];

        int i = 0;
        for (Polygon2D innerContour : polygon.iterableInnerContours()) {
            holes[i++] = gf.createLinearRing(getCoordinatesFromPolygon2D(innerContour));
        }

        return gf.createPolygon(shell, holes);
    }

    public Polygon asJTSPolygon(Polygon2D polygon) {
        final LinearRing shell = gf.createLinearRing(getCoordinatesFromPolygon2D(polygon));
        // A null hole array makes JTS build a polygon with only the shell.
        final LinearRing[] holes = null;
        return gf.createPolygon(shell, holes);
    }

    public Polygon asJTSPolygon(Circle2D circle, int points) {
        // The shared shape factory is reconfigured on every call. points sets how many vertices
        // approximate the circle, and size is the diameter because it sets the width and height of
        // the circle's bounding box.
        gsf.setNumPoints(points);
        gsf.setCentre(new Coordinate(circle.center().x(), circle.center().y()));
        gsf.setSize(circle.radius() * 2);
        return gsf.createCircle();
    }

    /**
     * Geometry polygon does not close the polygon so a new coordinate is added
     * to the coordinate list
     */
    private Coordinate[] getCoordinatesFromPolygon2D(Polygon2D polygon) {
        // One extra slot closes the ring: a 3-vertex polygon gives 4 coordinates, with the last
        // equal to the first.
        Coordinate[] coordinates = new Coordinate[polygon.vertexCount() + 1];

        for (int i = 0; i < polygon.vertexCount(); i++) {
            Point2D p = polygon.getVertex(i);
            coordinates[i] = new Coordinate(p.x(), p.y());
        }
        // A fresh coordinate copies the first rather than reusing that object; with no vertices,
        // coordinates[0] is null and this line throws.
        coordinates[coordinates.length - 1] = new Coordinate(coordinates[0].x, coordinates[0].y);
        return coordinates;
    }
}
