/*
 * Builds the circle, then sets only the start angle. The end angle stays null, so isPoint reports
 * a point and getPoint returns the start-arc position.
 */
package cdr.geometry.primitives.circleCurve.node;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.toolkit.tangent.TangentOrientation;

public class StartNode extends IntermediateNode{

    public StartNode(Point2D pos, float radius, TangentOrientation orientation, Float startAngle) {
        super(pos, radius, orientation);
        setStartAngle(startAngle);
    }

    public StartNode(Circle2D circle, TangentOrientation orientation, Float startAngle) {
        super(circle, orientation);
        setStartAngle(startAngle);
    }
    
}
