/*
 * Represents an unbounded line as an origin point plus a direction vector, both created once by
 * the factory and then overwritten in place by the setters. Getters copy into a caller-supplied
 * object, or return a fresh copy when given null. The no-argument getters go through the factory's
 * unmodifiable wrappers. Because inBounds accepts everything, any projection parameter is on the
 * line.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public class Line<P extends Point, V extends Vector> implements Geometry, BoundedLine {

    /**
     * Fixes the point and vector types and the dimension count, and creates every new point or
     * vector this line hands out.
     */
    private final GeometryFactory<P, V, ?, ?, ?> gf;
    private final P origin;
    private final V direction;

    /**
     * The other constructors chain here first, so the fields exist before the setters copy into
     * them.
     */
    public Line(@NonNull GeometryFactory<P,V, ?, ?, ?> gf) {
        this.gf = gf;
        origin = gf.createPoint();
        direction = gf.createVector();
    }

    public Line(GeometryFactory<P,V, ?, ?, ?> gf, @NonNull Point origin, @NonNull Vector direction) {
        this(gf);
        setPointDirection(origin, direction);
    }

    public Line(GeometryFactory<P,V, ?, ?, ?> gf, @NonNull Point origin, @NonNull Point p1) {
        this(gf);
        set2Points(origin, p1);
    }

    @Override
    public Point getPointOnLine(Point result) {
        if (result == null) {
            return gf.createPoint(origin);
        }
        result.setPoint(origin);
        return result;
    }

    @Override
    public Vector getDirection(Vector result) {
        if (result == null) {
            return gf.createVector(direction);
        }
        result.setVector(direction);
        return result;
    }

    @Override
    public Point project(float u, Point res) {
        if (res == null) {
            res = gf.createPoint();
        }
        for (int i = 0; i < res.getDimensions(); i ++) {
            res.setCoordinate(i, getPointOnLine().getCoordinate(i) + (getDirection().getComponent(i) * u));
        }
        return res;
    }

    @Override
    public boolean inBounds(float t) {
        return true;
    }

    @Override
    public Point getAnchor() {
        return getPointOnLine();
    }

    @Override
    public void translate(Vector translate) {
        origin.translate(translate);
    }

    public P getPointOnLine() {
        return gf.unmodifiablePoint(origin);
    }

    public V getDirection() {
        return gf.unmodifiableVector(direction);
    }

    public boolean isNormalised() {
        return direction.isNormalised();
    }

    public void normalise() {
        direction.normalise();
    }

    public void setPointDirection(@NonNull Point origin, @NonNull Vector direction) {
        this.origin.setPoint(origin);
        this.direction.setVector(direction);
    }

    /**
     * The direction becomes p1 − origin and is not normalised. Example: origin (0,0) and p1 (3,4)
     * give direction (3,4), so project(1) returns p1.
     */
    public void set2Points(@NonNull Point origin, @NonNull Point p1) {
        this.origin.setPoint(origin);
        p1.subtractPoint(origin, direction);
    }

    /**
     * Flips the direction in place, so the same points are described but projection parameters
     * change sign.
     */
    public void reverse() {
        direction.reverse();
    }
    
    public int getDimensions() {
        return gf.getDimensions();
    }

}
