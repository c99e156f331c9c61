/*
 * Binds the segment to the 2D factory and adds the distance from a point to the segment, plus
 * conversion to an unbounded 2D line and to a 3D segment placed on a plane.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public class LineSegment2D extends LineSegment<Point2D> implements Points2D {

    public LineSegment2D() {
        super(GeometryFactory2D.getInstance());
    }

    public LineSegment2D(@NonNull Point startPoint, @NonNull Point endPoint) {
        super(GeometryFactory2D.getInstance(), startPoint, endPoint);
    }

    public Point2D project(float u, Point2D result) {
        return (Point2D) super.project(u, result);
    }
    
    public Point2D getMidpoint(Point2D res) {
        return (Point2D) super.getMidpoint(res);
    }

    public float getDistance(@NonNull Point2D point) {
        return (float) Math.sqrt(getDistanceSquared(point));
    }
  
    /**
     * det is (point − start)·(end − start). It is compared with the squared length to find where
     * the point projects without dividing. Before the start or past the end, the nearest end is
     * used; otherwise the squared cross product over the squared length gives the squared
     * perpendicular distance. Example: segment (0,0)-(4,0) and point (2,3) give det 8, which is
     * within 0..16, and cross −12, so the result is 144/16 = 9.
     */
    public float getDistanceSquared(@NonNull Point2D point) {
        // A zero-length segment would make the final division by the squared length undefined, so
        // it is handled as a point-to-point distance.
        if (super.getStartPoint().equals(super.getEndPoint()))
            return super.getStartPoint().getSquareDistance(point);
        float x = point.x();
        float y = point.y();
        Point2D start = super.getStartPoint();
        Point2D end = super.getEndPoint();
        float vx = start.x() - x;
        float vy = start.y() - y;
        float ux = end.x() - start.x();
        float uy = end.y()  - start.y();
        float length = super.getSquareLength();
        float det = (-vx * ux) + (-vy * uy);
        if (det < 0) {
            return ((start.x() - x) * (start.x() - x)) + 
                                ((start.y() - y) * (start.y() - y));
        }
        if (det > length) {
            return ((end.x() - x) * (end.x() - x)) + 
                                ((end.y() - y) * (end.y() - y));
        }
        det = (ux * vy - uy * vx);
        return (det * det) / length;
     }

     public Line2D getLine2D() {
        Line2D line  = new Line2D();
        // The direction becomes end − start, so the line's parameters 0 and 1 fall on the
        // segment's ends.
        line.set2Points(super.getStartPoint(), super.getEndPoint());
        return line;
     }

     /**
      * Each end takes its z from the plane evaluated at that end's x and y.
      */
     public LineSegment3D getLineSegment3D(@NonNull Plane3D plane) {
        return new LineSegment3D(super.getStartPoint().getPoint3D(plane),
                        super.getEndPoint().getPoint3D(plane));
     }

}
