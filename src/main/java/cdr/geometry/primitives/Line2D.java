/*
 * Binds the generic line to the 2D factory and adds slope-intercept helpers derived from the
 * stored direction and origin.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A 2D Line. This is a Line with a 2D point on the line and a 2D direction.
 */
public class Line2D extends Line<Point2D, Vector2D> {

    public Line2D() {
        super(GeometryFactory2D.getInstance());
    }

    public Line2D(@NonNull Point origin, @NonNull Vector dir) {
        super(GeometryFactory2D.getInstance(), origin, dir);
    }

    public Line2D(@NonNull Point origin, @NonNull Point p1) {
        super(GeometryFactory2D.getInstance(), origin, p1);
    }

    public Point2D project(float u, Point2D result) {
        return (Point2D) super.project(u, result);
    }

    /**
     * The slope is dy/dx of the direction, so a vertical direction (dx = 0) gives a float
     * infinity.
     */
    public float getSlope () {
        Vector2D dir = super.getDirection();
         return dir.dy()/dir.dx();
    }

    public float getInverseSlope() {
        Vector2D dir = super.getDirection();
        return dir.dx()/dir.dy();
    }
    
    public float getYIntercept() {
        Point2D origin = super.getPointOnLine();
        // Solves y = m·x + c at the origin for c. Example: origin (2, 5) with slope 2 gives 1.
        return origin.y() - (getSlope() * origin.x());
    }

}
