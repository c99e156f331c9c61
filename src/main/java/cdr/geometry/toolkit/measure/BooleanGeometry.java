/*
 * Computes the overlap area of two axis-aligned rectangles from their min and max bounds,
 * returning 0 when they do not overlap.
 */
package cdr.geometry.toolkit.measure;

import cdr.geometry.primitives.Rectangle2D;

public class BooleanGeometry {
    public float intersectionArea(Rectangle2D a, Rectangle2D b) {
        // The comparisons are strict, so rectangles that only touch along an edge go to the zero
        // branch; e.g. [0,2]x[0,2] and [1,3]x[1,4] overlap on [1,2]x[1,2], giving area 1.
        if (a.minX() < b.maxX() && a.maxX() > b.minX() && a.minY() < b.maxY() && a.maxY() > b.minY()) {
            float ax0 = Math.max(a.minX(), b.minX());
            float ax1 = Math.min(a.maxX(), b.maxX());
            
            float ay0 = Math.max(a.minY(), b.minY());
            float ay1 = Math.min(a.maxY(), b.maxY());
            
            return (ax1 - ax0) * (ay1 - ay0);
        } else {
            return 0;
        }
    }
}
