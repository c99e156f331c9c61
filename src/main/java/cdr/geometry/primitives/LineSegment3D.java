package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * 
 * A 3D Line Segment Class, based on two 3D points. This has all of the methods
 * of {@code LineSegment} along with 3D specific methods.
 * 
 */
public class LineSegment3D extends LineSegment<Point3D> implements Points3D {

    public LineSegment3D() {
        super(GeometryFactory3D.getInstance());
    }

    public LineSegment3D(@NonNull Point startPoint, @NonNull Point endPoint) {
        super(GeometryFactory3D.getInstance(), startPoint, endPoint);
    }
    
    /**
     * Keeps only the two chosen axes of each end.
     */
    public LineSegment2D getLineSegment2D(int xAxis, int yAxis) {
        return new LineSegment2D(getStartPoint().getPoint2D(xAxis, yAxis), 
                                 getEndPoint().getPoint2D(xAxis, yAxis));
    }

    public Point3D project(float u, Point3D result) {
        return (Point3D) super.project(u, result);
    }
    
    public Point3D getMidpoint(Point3D res) {
        return (Point3D) super.getMidpoint(res);
    }
    
    /**
     * The line's direction is end - start, so project(1) on it gives the end point.
     */
    public Line3D getLine3D() {
        return new Line3D(super.getStartPoint(), super.getEndPoint());
    }

 }
