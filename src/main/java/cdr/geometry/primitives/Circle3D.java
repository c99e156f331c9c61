package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A horizontal circle: a centre in xyz space and a radius, in the plane
 * parallel to xy through the centre.
 */
public class Circle3D implements PlanarRegion {

    private final Point3D center;
    private final float radius;

    private Circle3D(@NonNull Point3D center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * @return a circle with the given centre in x and y, at height z
     */
    public static Circle3D onXYWithZ(@NonNull Point2D center, float radius, float z) {
        return new Circle3D(center.getPoint3D(z), radius);
    }

    public Point3D center() {
        return Entities.unmodifiablePoint3D(center);
    }

    public float radius() {
        return radius;
    }

    @Override
    public Plane3D getPlane3D() {
        return Entities.xyPlane(center.z());
    }

    /**
     * @return true if the point's distance in x and y from the centre is at most the radius
     */
    @Override
    public boolean isInside(@NonNull Point point) {
        return center.xy().getSquareDistance(point.getPoint2D(0, 1)) <= radius * radius;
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
