/*
 * Stores a plane as a point and a normal copied into fixed internal objects. After every change it
 * recomputes the normalised normal, the constant p and the axis ordering, so derived values match
 * the last setter. Containment tests are delegated to a GeometryTester that all instances share
 * and that is created on first use.
 */
package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A simple implementation of the Plane Class.
 * 
 */
public class Plane3DImpl implements Plane3D {

    private static GeometryTester gt;
    private final Point3D pointInPlane = new ArrayPoint3D();
    private final Vector3D unitNormal = new ArrayVector3D();
    private float p; //plane constant d in ax + by + cz + d = 0
    /**
     * Set only by update, so setPointNormal must run before any axis getter is read.
     */
    private Axes axes;

    public Plane3DImpl() {
    }

    public Plane3DImpl(@NonNull Point point, @NonNull Vector3D normal) {
        this();
        setPointNormal(point, normal);
    }
    
    @Override
    public void setPointNormal(@NonNull Point point, @NonNull Vector3D normal) {
        unitNormal.setVector(normal);
        pointInPlane.setPoint(point);
        // Runs after both copies, because p and the axes read the stored point and normal.
        update();
    }
    
    @Override
    public void translate(@NonNull Vector translate) {
        pointInPlane.translate(translate);
        // Moving the point changes p, while the normal and axes come out the same.
        update();
    }

    @Override
    public Point3D pointInPlane() {
        return Entities.unmodifiablePoint3D(pointInPlane);
    }

    @Override
    public Vector3D unitNormal() {
        return Entities.unmodifiableVector3D(unitNormal);
    }
    
    @Override
    public int xAxis() {
        return axes.xAxis();
    }

    @Override
    public int yAxis() {
        return axes.yAxis();
    }

    @Override
    public int zAxis() {
        return axes.zAxis();
    }

    @Override
    public float p() {
        return p;
    }
    
    @Override
    public boolean isInside(@NonNull Point point) {
        if (gt == null) {
            gt = new GeometryTester();
        }
        // Maps the point onto axes 0, 1 and 2 as a 3D point before testing it.
        return gt.pointInPlane(point.getPoint3D(0,1, 2), this);
    }

    /**
     * Normalises first, because calculateP and calculateXYZ both read the unit normal.
     */
    private void update() {
        if (!unitNormal.isNormalised()) {
            unitNormal.normalise();
        }
        p = Plane3D.calculateP(this);
        axes = Plane3D.calculateXYZ(this);
    }

}
