package cdr.geometry.primitives;

/**
 * A line, ray or line segment: a point on the line and a direction, with the
 * parameter range of the points that belong to it.
 */
public interface BoundedLine extends Geometry {

    /**
     * @param result optional point to write into
     * @return the point at parameter 0
     */
    Point getPointOnLine(Point result);

    /**
     * @param result optional vector to write into
     * @return the direction, the step from parameter 0 to parameter 1
     */
    Vector getDirection(Vector result);

    /**
     * @param t parameter along the line
     * @param result optional point to write into
     * @return the point at parameter t
     */
    Point project(float t, Point result);

    /**
     * @param t parameter along the line
     * @return true if the point at parameter t belongs to this line
     */
    boolean inBounds(float t);
}
