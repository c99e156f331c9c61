package cdr.geometry.primitives;

/**
 * A Points Geometry. This should represent all points that
 * comprise both a path and an area.
 * 
 */
public interface Points extends Geometry {

    /**
     * 
     * @return points that make up this Geometry object
     */
    Iterable<? extends Point> iterablePoints();

}
