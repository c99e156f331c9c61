/*
 * Turns an arc into a polyline by sampling those fixed slice angles of a circle discretisation
 * that lie inside the arc. appendToPolyline finds the first and last slice indices inside the arc.
 * It then walks between them in the arc's direction, wrapping around the circle, and can bracket
 * the samples with the arc's exact start and end points. getPolyline is the case that includes
 * both ends and starts a new polyline.
 */
package cdr.geometry.toolkit.discretisation.arc;

import cdr.geometry.primitives.Arc2D;
import cdr.geometry.primitives.Arc2DDirection;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.toolkit.discretisation.circle.CircleDiscretisation;

public class ArcDiscretisation {

    private final CircleDiscretisation circleDiscretisation;

    public ArcDiscretisation(int slices) {
        this.circleDiscretisation = new CircleDiscretisation(slices);
    }

    public Polyline2D getPolyline(Arc2D arc) {
        return appendToPolyline(arc, true, true, null);
    }

    /**
     * When result is null, a new Polyline2D(false) is created. Otherwise vertices are appended to
     * the caller's polyline and that same object is returned, so calls can be chained over
     * consecutive arcs.
     */
    public Polyline2D appendToPolyline(Arc2D arc, boolean includeStart, boolean includeEnd, Polyline2D result) {
        if (result == null) {
            result = new Polyline2D(false);
        }
        // Include the starting point
        if (includeStart) {
            result.appendVertex(arc.getStartPoint());
        }
        float startTheta = arc.getStartAngle();
        float endTheta = arc.getEndAngle();
        int startIndex = circleDiscretisation.getIndex(startTheta);
        int increment = (arc.getDirection() == Arc2DDirection.CCW) ? 1 : -1;
        // The slice returned by getIndex may lie just outside the arc, so the start moves one step
        // in the walk direction and is wrapped into 0..slices-1. For example, with 64 slices and a
        // CW arc, index 0 stepping by -1 becomes 63.
        if (!arc.inBounds(circleDiscretisation.getTheta(startIndex), false)) {
            startIndex += increment;
            if (startIndex >= getSlices()) {
                startIndex -= getSlices();
            } else if (startIndex < 0) {
                startIndex += getSlices();
            }
        }
        int endIndex = circleDiscretisation.getIndex(endTheta);
        // The end index moves the opposite way, one step back toward the start, so the walk
        // finishes on the last slice still inside the arc.
        if (!arc.inBounds(circleDiscretisation.getTheta(endIndex), false)) {
            endIndex -= increment;
            if (endIndex >= getSlices()) {
                endIndex -= getSlices();
            } else if (endIndex < 0) {
                endIndex += getSlices();
            }
        }
        // A single scratch point is filled by getPosition on each step and then handed to
        // appendVertex.
        Point2D pointer = new ArrayPoint2D();
        int index = startIndex;
        // The loop stops at the first slice outside the arc. If no slice lies inside, no samples
        // are added, and only the optional exact start and end points appear.
        while (arc.inBounds(circleDiscretisation.getTheta(index), false)) {
            circleDiscretisation.getPosition(arc.getCenter(), arc.getRadius(), index, pointer);
            result.appendVertex(pointer);
            // This check comes after the append so that the end slice itself is included. The loop
            // condition also ends the walk if endIndex is never reached.
            if (index == endIndex) {
                break;
            }
            index += increment;
            // Wrap the slice index around the circle
            if (index == getSlices()) {
                index = 0;
            } else if (index == -1) {
                index = getSlices() - 1;
            }
        }
        // Include the ending point
        if (includeEnd) {
            result.appendVertex(arc.getEndPoint());
        }
        return result;
    }

    public int getSlices() {
        return circleDiscretisation.getSlices();
    }
}
