/*
 * Builds the circle, then sets only the end angle. The start angle stays null, so isPoint reports
 * a point and getPoint returns the end-arc position.
 */
package cdr.geometry.primitives.circleCurve.node;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.toolkit.tangent.TangentOrientation;

public class EndNode extends IntermediateNode{

    public EndNode(Point2D pos, float radius, TangentOrientation orientation, Float endAngle) {
        super(pos, radius, orientation);
        setEndAngle(endAngle);
    }

    public EndNode(Circle2D circle, TangentOrientation orientation, Float endAngle) {
        super(circle, orientation);
        setEndAngle(endAngle);
    }
    
}
