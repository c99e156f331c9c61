/*
 * Wraps a geometry point so it can serve as a key in the spatial library's KD-tree, exposing its
 * coordinates as Float by dimension and comparing equal when the wrapped points are equal.
 */
package cdr.spacepartition.kdTree;

import com.savarese.spatial.Point;

public class KDTreePoint implements Point<Float> {
    private final cdr.geometry.primitives.Point point;

    public KDTreePoint(cdr.geometry.primitives.Point point) {
        this.point = point;
    }

    public cdr.geometry.primitives.Point getPoint() {
        return point;
    }

    @Override
    public Float getCoord(int dimension) {
        return point.getCoordinate(dimension);
    }

    public int getDimensions() {
        return point.getDimensions();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof KDTreePoint) {
            KDTreePoint op = (KDTreePoint)o;
            return point.equals(op.getPoint());
        } else {
            // For any other type this falls back to Object identity, which the first check has
            // already ruled out, so the result is false.
            return super.equals(o);
        }
    }
}
