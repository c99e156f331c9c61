/*
 * Generic contract for triangulating a polygon with holes into triangles of type T. The nested D2
 * and D3 interfaces fix T to 2D or 3D triangles.
 */
package cdr.geometry.toolkit.partitions;

import cdr.geometry.primitives.PolygonWithHoles;
import cdr.geometry.primitives.Triangle;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;

import java.util.Collection;

public interface Triangulator<T extends Triangle<?, ?>> {
    public interface D2 extends Triangulator<Triangle2D> {
    }

    public interface D3 extends Triangulator<Triangle3D> {
    }

    /**
     * GLUTriangulator fills a new list when result is null and returns the collection it filled.
     */
    Collection<T> triangulate(PolygonWithHoles<?> polygon, Collection<T> result);
}
