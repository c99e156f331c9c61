/*
 * Describes a curve node that is either a bare point or a circle with a tangent orientation and
 * optional start and end angles bounding an arc on it.
 */
package cdr.geometry.primitives.circleCurve.node;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.toolkit.tangent.TangentOrientation;

public interface CircleCurveNode {
    public boolean isPoint();
    public Point2D getPoint();
    public Circle2D getCircle();
    public TangentOrientation getOrientation();
    public Point2D getCenter();
    public float getRadius();
    public Float getStartAngle();
    public Float getEndAngle();
    public Point2D getStartArc();
    public Point2D getEndArc();
    public Point2D getPoint(float angle);
}
