package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * This represents a 3D plane entity. This class will be made up of two entities,
 * a 3D point on the plane (3D), and the unit normal direction (3D).
 */
public interface Plane3D extends PlanarRegion{

    @Override
    default Plane3D  getPlane3D() {
        return this;
    }

    /**
     * a, b, c and d are the coefficients of ax + by + cz + d = 0, with (a, b, c) the unit normal.
     */
    default float a() {
        return unitNormal().dx();
    }

    default float b() {
        return unitNormal().dy();
    }

    default float c() {
        return unitNormal().dz();
    }

    default float d() {
        return p();
    }

    /**
     * This calculates the z coordinate of the point on the plane
     * with the given x and y coordinates.
     * 
     * @param x value for the x axis
     * @param y value for the y axis
     * @return value for the z axis
     */
    default float calculateZ(float x, float y) {
        // Solves the plane equation for z. A plane with c = 0 is parallel to the z axis, and float
        // division gives an infinite or NaN value. Normal (0,0,1) with d = -5 gives z = 5 for any
        // x and y.
        return -(d() + (a() * x) + (b() * y))/c();
    }

    /**
     * Calculate the distance from a point to this plane.
     * @param point
     * @return float distance of point from plane
     */
    default float getDistance(@NonNull Point point) {
        return Math.abs(getSignedDistance(point));
    }    

    /**
     * Calculate the signed distance from a point to this plane.
     * This is defined as the vector from the point in the plane to the
     * given point, dotted with the unit normal vector.
     * The polarity of the distance is determined by the normal vector
     * direction. 
     * @param point
     * @return signed distance
     */
    default float getSignedDistance(@NonNull Point point) { 
        // Positive on the side the normal points to. Normal (0,0,1) through (0,0,5) gives 3 for
        // the point (1,1,8).
        Vector3D vector = (Vector3D) point.subtractPoint(pointInPlane(), 
                        new ArrayVector3D());
        return unitNormal().dotProduct(vector);
      }

    /**
     * Gets an anchor position to attach it to. This is the point declared in the plane definition
     * 
     */
    @Override
    default Point getAnchor() {
        return pointInPlane();
    }

    /**
     * Sets the point in the plane and the normal of the plane.
     * 
     * @param point
     * @param normal
     */
    void setPointNormal(@NonNull Point point, @NonNull Vector3D normal);

    /**
     * Get the {@code Point}  on the {@code Plane}.
     * @return Point on the {@code Plane}
     */
    Point3D pointInPlane();

    /**
     * Get the unit direction which defines the {@code Plane} angle.
     * @return Direction the {@code Plane} is facing.
     */
    Vector3D unitNormal();

    float p();

    /**
     * Get the axis corresponding to the xAxis for any 
     * 2D operations.
     * @return x axis
     */
    int xAxis();

    /**
     * Get the axis corresponding to the yAxis for any 
     * 2D operations.
     * 
     * @return y axis
     */
    int yAxis();

     /**
     * Get the axis corresponding to the zAxis for any 
     * 2D operations.
     * 
     * @return z axis
     */
    int zAxis();

    /**
     * d = -(n · point). Normal (0,0,1) through (0,0,5) gives -5.
     */
    static float calculateP (Plane3D plane) {
        Point3D point = plane.pointInPlane();
        Vector3D unitNormal = plane.unitNormal();
        return -((point.x() *unitNormal.dx()) + 
                ( point.y() * unitNormal.dy()) + 
                ( point.z() * unitNormal.dz()));
    }

    
    /**
     * The z axis is the normal's largest absolute component. The strict comparison gives ties to
     * the lower index. The other two axes keep ascending order, so normal (0.6,0,0.8) gives x = 0,
     * y = 1, z = 2, and (1,0,0) gives x = 1, y = 2, z = 0.
     */
    static Axes calculateXYZ(Plane3D plane) {
        int xAxis = -1;
        int yAxis = -1;
        int zAxis = -1;
        float maxValue = -Float.MAX_VALUE;
        Vector3D unitNormal = plane.unitNormal();
        // first find the z axis.
        for (int i = 0; i < 3; i++) {
        if (Math.abs(unitNormal.getComponent(i)) >  maxValue) {
             maxValue = Math.abs(unitNormal.getComponent(i));
             zAxis = i;
             }
        }
        // now find the remaining axes in their normal respective order.
        for (int i = 0; i < 3; i++) {
            if (i != zAxis) {
                 if (xAxis == -1) {
                     xAxis = i;
                 } else {
                     yAxis = i;
                 }
             } 

        }
        return new Axes(xAxis, yAxis, zAxis);
    }
}
