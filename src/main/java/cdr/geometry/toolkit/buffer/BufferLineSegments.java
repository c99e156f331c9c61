/*
 * Contract for growing line segments by a buffer distance, returning a collection of polygons.
 */
package cdr.geometry.toolkit.buffer;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Polygon2D;

import java.util.Collection;

public interface BufferLineSegments {
    Collection<Polygon2D> buffer(Iterable<LineSegment2D> lineSegments, float buffer);
}
