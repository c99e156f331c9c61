package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * The PlanarRegion interface is to represent any 2D area
 * in 3D space, without constraining the means to represent the area.
 */
public interface PlanarRegion extends Geometry{

        /**
         * The plane this region lies in.
         */
        Plane3D getPlane3D();

    /**
     * This takes a point in 3D space that should be within a planar region,
     * and returns true only if (x,y,z) contained within this region.
     * @return true if the point is inside this region
     */
    boolean isInside(@NonNull Point point);
}
