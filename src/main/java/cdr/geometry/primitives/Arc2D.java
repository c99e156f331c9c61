package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * An arc of a circle in the xy plane, from a start angle to an end angle
 * (radians), turning counter-clockwise or clockwise.
 */
public class Arc2D {

    private static final double TWO_PI = 2 * Math.PI;

    private final Point2D center;
    private final float radius;
    private final float startAngle;
    private final float endAngle;
    private final Arc2DDirection direction;

    public Arc2D(@NonNull Point2D center, float radius, float startAngle, float endAngle, @NonNull Arc2DDirection direction) {
        this.center = new ArrayPoint2D(center);
        this.radius = radius;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.direction = direction;
    }

    public Point2D getCenter() {
        return Entities.unmodifiablePoint2D(center);
    }

    public float getRadius() {
        return radius;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getEndAngle() {
        return endAngle;
    }

    public Arc2DDirection getDirection() {
        return direction;
    }

    public Point2D getStartPoint() {
        return getPoint(startAngle);
    }

    public Point2D getEndPoint() {
        return getPoint(endAngle);
    }

    /**
     * @param theta an angle in radians
     * @param inclusive whether the start and end angles count as in bounds
     * @return true if the angle lies on the arc, turning from the start in the arc's direction
     */
    public boolean inBounds(float theta, boolean inclusive) {
        double span = turn(startAngle, endAngle);
        double position = turn(startAngle, theta);
        return inclusive ? position <= span : position > 0 && position < span;
    }

    // angle turned from 'from' to 'to' in this arc's direction, in [0, 2 PI)
    private double turn(double from, double to) {
        double turn = (direction == Arc2DDirection.CCW ? to - from : from - to) % TWO_PI;
        return turn < 0 ? turn + TWO_PI : turn;
    }

    private Point2D getPoint(float theta) {
        return new ArrayPoint2D(center.x() + radius * (float) Math.cos(theta), center.y() + radius * (float) Math.sin(theta));
    }
}
