package cdr.geometry.toolkit.intersect.results;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.Point;

/**
 * Represents either the projections of an intersection point onto two bounded lines, or parallel lines; 
 * also storing the parametric attributes for each line projection if the lines intersect
 */
public class BoundedLinesIntersection {

    private BoundedLine lineA;
    private BoundedLine lineB;
    private boolean parallel; // do the lines run parallel? If parallel, true, else false
    private boolean coincident;
    private float uA;  // the parametric relationship of the projected point on line A
    private float uB;  // the parametric relationship of the projected point on line B

    public BoundedLinesIntersection() {
    }

    public void setLineA(BoundedLine lineA) {
        this.lineA = lineA;
    }

    public void setLineB(BoundedLine lineB) {
        this.lineB = lineB;
    }

    public BoundedLine getLineA() {
        return lineA;
    }

    public BoundedLine getLineB() {
        return lineB;
    }

    public boolean isParallel() {
        return parallel;
    }

    /**
     * A point intersection needs non-parallel lines with both parameters inside their own line's
     * bounds. lineA is read only when the lines are not parallel, and lineB only when uA is in
     * bounds.
     */
    public boolean hasPointIntersection() {
        if (!isParallel()) {
            if (lineA.inBounds(uA)) {
                if (lineB.inBounds(uB)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills and returns result through the chosen line's projection, or returns null without
     * touching result when there is no point intersection.
     */
    public Point getPointIntersection(Point result) {
        if (hasPointIntersection()) {
            // use the projected point with the smallest absolute parameter
            if (Math.abs(uA) < Math.abs(uB)) {
                return lineA.project(uA, result);
            }
            else {
                return lineB.project(uB, result);
            }
        } else {
            return null;
        }
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

	public boolean isCoincident() {
		return coincident;
	}

	public void setCoincident(boolean coincident) {
		this.coincident = coincident;
	}

    public float getUA() {
        return uA;
    }

    public void setUA(float uA) {
        this.uA = uA;
    }

    public float getUB() {
        return uB;
    }

    public void setUB(float uB) {
        this.uB = uB;
    }
}
