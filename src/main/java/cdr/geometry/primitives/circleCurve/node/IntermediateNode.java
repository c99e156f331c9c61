/*
 * Holds a circle, a LEFT/RIGHT orientation and two nullable angles, and derives positions on the
 * circle from them. Every angle-to-position conversion goes through getPoint(float), which uses
 * one shared 64-slice CircleDiscretisation; getStartArc and getEndArc wrap it with a null guard. A
 * zero radius or a missing angle makes the node a point. For a point, getPoint() returns the
 * center if the radius is zero, otherwise the one arc end that is set.
 */
package cdr.geometry.primitives.circleCurve.node;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.toolkit.discretisation.circle.CircleDiscretisation;
import cdr.geometry.toolkit.tangent.TangentOrientation;

public class IntermediateNode implements CircleCurveNode{
    /**
     * Shared by every node, so all nodes map angles to positions with the same 64 slices.
     */
    private static CircleDiscretisation circleDiscretisation = new CircleDiscretisation(64);
    private final Circle2D circle;
    private TangentOrientation orientation;
    private Float startAngle;
    private Float endAngle;

    public IntermediateNode(Point2D pos, float radius, TangentOrientation orientation) {
        this.circle = new Circle2D(pos, radius);
        this.orientation = orientation;
    }

    public IntermediateNode(Circle2D circle, TangentOrientation orientation) {
        // Builds its own Circle2D from the given circle's center and radius rather than keeping
        // the given object.
        this(circle.center(), circle.radius(), orientation);
    }

    /**
     * Only LEFT becomes RIGHT; RIGHT, or a null orientation, becomes LEFT.
     */
    public void toggleDirection(){
        if (this.orientation == TangentOrientation.LEFT){
            this.orientation = TangentOrientation.RIGHT;
        }else{
            this.orientation = TangentOrientation.LEFT;
        }
    }

    public void setCenter(Point2D center){
        this.circle.setCenter(center);
    }
    
    public void setStartAngle(Float startAngle){
        this.startAngle = startAngle;
    }

    public void setEndAngle(Float endAngle){
        this.endAngle = endAngle;
    }

    /**
     * True unless the radius is nonzero and both angles are set; only that case is treated as an
     * arc.
     */
    public boolean isPoint(){
        if (circle.radius() == 0 || startAngle == null || endAngle == null){
            return true;
        }else{
            return false;
        }
    }

    public Point2D getPoint(){
        if (circle.radius() == 0){
            return circle.center();
        }else if (startAngle == null && endAngle != null){
            return getEndArc();
        }else if (endAngle == null && startAngle != null){
            return getStartArc();
        }else{
            // Reached with a nonzero radius when both angles are set (an arc, not a single point)
            // or when neither is.
            return null;
        }
    }

    public Float getStartAngle() {
        return startAngle;
    }

    public Float getEndAngle() {
        return endAngle;
    }

    public Point2D getStartArc(){
        if (startAngle == null){ return null; }
        return getPoint(startAngle);
    }

    public Point2D getEndArc(){
        if (endAngle == null){ return null; }
        return getPoint(endAngle);
    }

    public Circle2D getCircle(){
        return this.circle;
    }

    public TangentOrientation getOrientation() {
        return orientation;
    }

    public Point2D getCenter() {
        return circle.center();
    }

    public float getRadius() {
        return circle.radius();
    }

    /**
     * Both getStartArc and getEndArc go through this call, so changing it moves both arc ends
     * together.
     */
    public Point2D getPoint(float angle) {
        return circleDiscretisation.getPosition(circle, angle, null);
    }

}
