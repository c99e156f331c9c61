/*
 * Defines an n-dimensional point through indexed coordinate access, on which the defaults build
 * copying, vector arithmetic and distances. The arithmetic defaults loop over the result's
 * dimension count, while setPoint and the distances loop over this point's. A point is its own
 * anchor and the only member of its iterablePoints.
 */
package cdr.geometry.primitives;

import java.util.Collections;

import org.eclipse.jdt.annotation.NonNull;

public interface Point extends Geometry, Points {

    @Override
    default Point getAnchor() {
        return this;
    }

    @Override
    default void translate(@NonNull Vector translate) {
        // Adds in place by passing this point as the result.
        addVector(translate, this);
    }

    @Override
    default Iterable<? extends Point> iterablePoints() {
        return Collections.singleton(this);
    }

    float getCoordinate(int index);

    void setCoordinate (int index, float value);

    /**
     * 
     * @return dimensions of this entity (n >= 0)
     */
    int getDimensions();

    /**
     * Copies the shared coordinates, zero-fills the extra ones and drops any extra source
     * coordinates. Example: setting a 3D point from (1,2) gives (1,2,0).
     */
    default void setPoint(@NonNull Point point) {
        for (int i = 0; i < getDimensions(); i ++) {
            if (i < point.getDimensions()) {
                setCoordinate(i, point.getCoordinate(i));
            } else {
                setCoordinate(i, 0.0f);
            }
        }
    }

    Point2D getPoint2D(int xAxis, int yAxis);

    Point3D getPoint3D(int xAxis, int yAxis, int zAxis);

    /**
     * Writes this − other with as many components as result has, and returns result for chaining.
     */
    default Vector subtractPoint(@NonNull Point other, @NonNull Vector result) {
        for (int i = 0; i < result.getDimensions(); i ++) {
            result.setComponent(i, getCoordinate(i) - other.getCoordinate(i));
        }
        return result;
    }

    default Point addVector(@NonNull Vector vector, @NonNull Point result) {
        for (int i = 0; i < result.getDimensions(); i ++) {
            result.setCoordinate(i, getCoordinate(i) + vector.getComponent(i));
        }
        return result;
    }

    /**
     * 
     * @param point
     * @return square distance to point
     */
    default float getSquareDistance(@NonNull Point point) {
        float d = 0;
        // Loops over this point's dimensions, so the other point needs at least as many.
        for (int i = 0; i < getDimensions(); i ++) {
            float di = getCoordinate(i) - point.getCoordinate(i);
            d += di * di;
        }
        return d;
    }

    /**
     * 
     * @param point
     * @return distance to point
     */
    default float getDistance(@NonNull Point point) {
        // Example: (0,0) to (3,4) gives 5.
        return (float) Math.sqrt(getSquareDistance(point));
    }

}
