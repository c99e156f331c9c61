/*
 * Binds the generic line to the 3D factory and adds projection of the line onto a chosen pair of
 * coordinate axes as a 2D line.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public class Line3D extends Line<Point3D, Vector3D> {

    public Line3D() {
        super(GeometryFactory3D.getInstance());
    }

    public Line3D(@NonNull Point origin, @NonNull Point end) {
        super(GeometryFactory3D.getInstance(), origin, end);
    }

    public Line3D(@NonNull Point origin, @NonNull Vector direction) {
        super(GeometryFactory3D.getInstance(), origin, direction);
    }

    public Point3D project(float u, Point3D result) {
        return (Point3D)super.project(u, result);
    }
    
    public Line2D getLine2D(int xAxis, int yAxis) {
        // Allocates a new Line2D to receive the projection.
        return getLine2D(xAxis, yAxis, new Line2D());
    }
    
    /**
     * Checks that the axes differ and that each is 0, 1 or 2, then copies those coordinates of the
     * origin and direction into result. Example: origin (1,2,3), direction (4,5,6) and axes 0 and
     * 2 give origin (1,3) and direction (4,6). On bad axes nothing is written.
     */
    public Line2D getLine2D(int xAxis, int yAxis, Line2D result) {
        if (result == null) {
            result = new Line2D();
        }
        if (xAxis == yAxis) {
            throw new IllegalArgumentException("xAxis is equal to yAxis: "
                                    + xAxis);
        }
        if (xAxis < 0 || xAxis > 2) {
            throw new IllegalArgumentException("xAxis is not in range [0, 2]: "
                                                + xAxis);
        }
        if (yAxis < 0 || yAxis > 2) {
            throw new IllegalArgumentException("yAxis is not in range [0, 2]: "
                                            + yAxis);
        }
        result.setPointDirection(super.getPointOnLine().getPoint2D(xAxis, yAxis),
                                        super.getDirection().getVector2D(xAxis, yAxis));
        return result;
                                        
    }

}
