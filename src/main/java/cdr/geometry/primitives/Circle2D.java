package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A circle in the xy plane, defined by its centre and radius.
 */
public class Circle2D implements PlanarRegion {

    private final Point2D center;
    private float radius;

    public Circle2D(@NonNull Point2D center, float radius) {
        this.center = new ArrayPoint2D(center);
        this.radius = radius;
    }

    public Point2D center() {
        return Entities.unmodifiablePoint2D(center);
    }

    public float radius() {
        return radius;
    }

    public void setCenter(@NonNull Point2D center) {
        this.center.setPoint(center);
    }

    @Override
    public Plane3D getPlane3D() {
        return Entities.xyPlane();
    }

    /**
     * @return true if the point's distance in x and y from the centre is at most the radius
     */
    @Override
    public boolean isInside(@NonNull Point point) {
        return center.getSquareDistance(point.getPoint2D(0, 1)) <= radius * radius;
    }

    @Override
    public Point getAnchor() {
        return center();
    }

    @Override
    public void translate(@NonNull Vector translate) {
        center.translate(translate);
    }
}
