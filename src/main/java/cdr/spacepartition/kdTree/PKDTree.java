/*
 * Implements a Map from geometry points to values on top of the spatial library's KD-tree,
 * wrapping each point in a KDTreePoint before each lookup, insert or removal. Besides exact-key
 * access, it offers a range iterator between two corner points and a tolerance lookup for the
 * nearest stored point. entrySet, keySet and putAll throw UnsupportedOperationException.
 */
package cdr.spacepartition.kdTree;

import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;

import com.savarese.spatial.KDTree;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PKDTree<O> implements java.util.Map<Point, O> {
    /**
     * Adapts the tree's range iterator so callers see plain Point keys; setValue and remove write
     * through to the tree's own entries.
     */
    private final class MapEntryIterator implements Iterator<Map.Entry<Point, O>> {
        private final Iterator<Map.Entry<KDTreePoint, O>> mapEntryIterator;

        private final class MapEntry implements Map.Entry<Point, O> {
            private final Map.Entry<KDTreePoint, O> mapEntry;

            public MapEntry(Map.Entry<KDTreePoint, O> mapEntry) {
                this.mapEntry = mapEntry;
            }

            @Override
            public Point getKey() {
                return mapEntry.getKey().getPoint();
            }

            @Override
            public O getValue() {
                return mapEntry.getValue();
            }

            @Override
            public O setValue(O value) {
                return mapEntry.setValue(value);
            }
        }

        public MapEntryIterator(Iterator<Map.Entry<KDTreePoint, O>> mapEntryIterator) {
            this.mapEntryIterator = mapEntryIterator;
        }

        @Override
        public boolean hasNext() {
            return mapEntryIterator.hasNext();
        }

        @Override
        public Map.Entry<Point,O> next() {
            return new MapEntry(mapEntryIterator.next());
        }

        @Override
        public void remove() {
            mapEntryIterator.remove();
        }
    }

    /**
     * The single store behind every map operation; getTree hands it out, so changes made through
     * it show up here.
     */
    private final KDTree<Float,KDTreePoint,O> tree = new KDTree<Float,KDTreePoint,O>();

    @Override
    public void clear() {
        tree.clear();
    }

    public boolean containsPoint(Point point) {
        return tree.containsKey(createKDTreePoint(point));
    }

    @Override
    public boolean containsKey(Object key) {
        // A key that is not a Point throws ClassCastException instead of returning false; get and
        // remove cast the same way.
        return containsPoint((Point) key);
    }

    @Override
    public boolean containsValue(Object value) {
        return tree.containsValue(value);
    }

    @Override
    public Set<Map.Entry<Point, O>> entrySet() {
        throw new UnsupportedOperationException("This operation is not supported");
    }

    public O get(Point point, float tolerance) {
        // The lower and upper corners of the search range are the query point offset by minus and
        // plus the tolerance.
        KDTreePoint min = createKDTreePoint(point, -tolerance);
        KDTreePoint max = createKDTreePoint(point, tolerance);
        // Starting at the largest float lets the first entry in range become the first candidate.
        float minDistance2 = Float.MAX_VALUE;
        O nearest = null;

        // Look through all the points in the kdTree and return the one that is
        // nearest to the given point within the given tolerance
        Iterator<Map.Entry<KDTreePoint,O>> iterator = tree.iterator(min, max);
        while (iterator.hasNext()) {
            Map.Entry<KDTreePoint,O> entry = iterator.next();
            float currentDistance2 = entry.getKey().getPoint().getSquareDistance(point);
            // Squared distances are compared, so no square root is taken. Only a strictly smaller
            // distance replaces the best, so on a tie the first entry the iterator yields wins.
            // For example, entries in range at squared distances 0.32 and 0.04 give the value
            // stored at the 0.04 point.
            if (currentDistance2 < minDistance2) {
                minDistance2 = currentDistance2;
                nearest  = entry.getValue();
            }
        }
        // Null when no entry lies in range, which looks the same as a stored null value.
        return nearest;
    }

    public O get(Point point) {
        return tree.get(createKDTreePoint(point));
    }

    @Override
    public O get(Object point) {
        return get((Point) point);
    }

    @Override
    public boolean isEmpty() {
        return tree.isEmpty();
    }

    @Override
    public Set<Point> keySet() {
        throw new UnsupportedOperationException("This operation is not supported");
    }

    @Override
    public O put(Point point, O value) {
        return tree.put(createKDTreePoint(point), value);
    }

    @Override
    public void putAll(Map<? extends Point, ? extends O> m) {
        throw new UnsupportedOperationException("This operation is not supported");
    }

    public O remove(Point point) {
        return tree.remove(createKDTreePoint(point));
    }

    @Override
    public O remove(Object key)
        {
            return remove((Point) key);
        }

    @Override
    public int size() {
        return tree.size();
    }

    @Override
    public Collection<O> values() {
        return tree.values();
    }

    /**
     * Both corners are wrapped the same way as keys; remove on the returned iterator deletes from
     * this map.
     */
    public Iterator<java.util.Map.Entry<Point, O>> iterator(Point lower, Point upper) {
        return new MapEntryIterator(tree.iterator(createKDTreePoint(lower), createKDTreePoint(upper)));
    }

    public KDTree<Float,KDTreePoint,O> getTree() {
        return tree;
    }

    /**
     * Protected factory used for every key, so a subclass can change how points are wrapped.
     */
    protected KDTreePoint createKDTreePoint(Point point) {
        return new KDTreePoint(point);
    }

    /**
     * Shifts the point by the vector Entities.infiniteVector builds from distance, then wraps the
     * shifted point.
     */
    protected KDTreePoint createKDTreePoint(Point point, float distance) {
        point = point.addVector(Entities.infiniteVector(distance), null);
        return createKDTreePoint(point);
    }
}
