/*
 * Models a bounded segment between two end points that the factory creates once and the setters
 * overwrite in place. Projection and direction both derive from end − start, so parameter 0 is the
 * start, 1 is the end, and inBounds accepts exactly that closed range. Vertex edits find an end by
 * coordinate equality and check the start first, so a zero-length segment edits its start.
 * Equality and hashing use both ends in order, so a reversed segment is not equal.
 */
package cdr.geometry.primitives;

import java.util.Arrays;
import java.util.Objects;

import org.eclipse.jdt.annotation.NonNull;

public class LineSegment<P extends Point> implements Geometry, BoundedLine, Points {

    /**
     * Supplies the point type and the dimension count, and creates the fresh points returned when
     * a getter is passed null.
     */
    private final GeometryFactory<P, ?, ?, ?, ?> gf;
    private final P startPoint;
    private final P endPoint;

    protected LineSegment(@NonNull GeometryFactory<P, ?, ?, ?, ?> gf) {
        this.gf = gf;
        startPoint = gf.createPoint();
        endPoint = gf.createPoint();
    }

    protected LineSegment(@NonNull GeometryFactory<P, ?, ?, ?, ?> gf, 
                        @NonNull Point startPoint, @NonNull Point endPoint) {
        this(gf);
        set2Points(startPoint, endPoint);
    }

    @Override
    public Iterable<P> iterablePoints() {
        // Yields start then end, wrapped by the factory's unmodifiablePoints.
        return gf.unmodifiablePoints(Arrays.asList(startPoint,endPoint));
    }

    @Override
    public P getAnchor() {
        // Returns the start point field itself rather than a wrapper, so changes made through it
        // change the segment.
        return startPoint;
    }

    @Override
    public void translate(@NonNull Vector translate) {
        startPoint.translate(translate);
        endPoint.translate(translate);
    }

    @Override
    public Point getPointOnLine(Point result) {
        if (result == null) {
            return gf.createPoint(startPoint);
        }
        result.setPoint(startPoint);
        return result;
    }

    @Override
    public Point project(float u, Point res) {
        if (res == null) {
            res = gf.createPoint();
        }
        for (int i = 0; i < res.getDimensions(); i ++) {
            res.setCoordinate(i, startPoint.getCoordinate(i) + 
                            ((endPoint.getCoordinate(i) - startPoint.getCoordinate(i)) * u));
        }
        return res;
    }

    @Override
    public boolean inBounds(float t) {
        if (t >= 0 && t <= 1) {
            return true;
        }
        return false;
    }

    @Override
    public Vector getDirection(Vector result) {
        return endPoint.subtractPoint(startPoint, result);
    }
    
    @Override
    public boolean equals(Object o) {
        // Compares the end points in order; anything that is not a segment falls back to Object
        // identity.
        if (o instanceof LineSegment<?>) {
            LineSegment<?> l = (LineSegment<?>) o;
            if (startPoint.equals(l.getStartPoint()) &&
                endPoint.equals(l.getEndPoint())) {
                return true;
            }
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startPoint,endPoint); 
    }

    /**
     * Sets both end points of the Line Segment by copying the coordinates
     * of the given points.
     * @param startPoint start point of the Line Segment
     * @param endPoint end point of the Line Segment
     */
    public void set2Points(Point startPoint, Point endPoint) {
        this.startPoint.setPoint(startPoint);
        this.endPoint.setPoint(endPoint);
    }

    public void translate(Point point, Vector translate) {
        // Matches by equality rather than identity; a point equal to neither end is ignored,
        // whereas moveVertex throws.
        if (point.equals(startPoint)) {
            translateStartPoint(translate);
        } else if (point.equals(endPoint)) {
            translateEndPoint(translate);
        }
    }

    public void translateStartPoint(Vector translate) {
        startPoint.translate(translate);
    }

    public void translateEndPoint(Vector translate) {
        endPoint.translate(translate);
    }

    public void moveVertex(Point point, Point position) {
        if (point.equals(startPoint)) {
            moveStartPoint(position);
        } else if (point.equals(endPoint)) {
            moveEndPoint(position);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean hasVertex(Point point) {
        if (point.equals(startPoint) || point.equals(endPoint)) {
            return true;
        }
        return false;
    }

    public void moveStartPoint(Point position) {
        startPoint.setPoint(position);
    }

    public void moveEndPoint(Point position) {
        endPoint.setPoint(position);
    }

    public P getStartPoint() {
        return gf.unmodifiablePoint(startPoint);
    }

    /**
     * @return the end point of the LineSegment
     */
    public P getEndPoint() {
        return gf.unmodifiablePoint(endPoint);
    }

    /**
     * 
     * @param res result Point to put the result on, or null to create new one
     * @return result Point, if a non-null param was passed, this is that param.
     */
    public Point getMidpoint(Point res) {
        // Averages each coordinate over this segment's dimension count. Example: (0,0) and (4,6)
        // give (2,3).
        if (res == null) {
            res = gf.createPoint();
        }
        for (int i = 0; i < getDimensions(); i ++) {
            res.setCoordinate(i, (startPoint.getCoordinate(i) + endPoint.getCoordinate(i))/2);
        }
        return res;
    }

    /**
     * get Length of this LineSegment
     * @return length
     */
    public float getLength() {
        return startPoint.getDistance(endPoint);
    }

    /**
     * get Square Length of this LineSegment
     * @return square length
     */
    public float getSquareLength() {
        // Skips the square root of getLength, which is enough when only comparing lengths.
        return  startPoint.getSquareDistance(endPoint);
    }

    public int getDimensions() {
        return gf.getDimensions();
    }

}
