// Small stand-in for the outside library com.savarese.spatial (libsavarese-spatial), written for this
// project with only the members cdr calls. Not a real k-d tree: the entries sit in a TreeMap ordered by
// coordinates (cdr's KDTreePoint has equals but no hashCode, so hashing is not an option), and a range
// query scans the part of that order between the two corners, filtering on every dimension.
package com.savarese.spatial;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

public class KDTree<Coord extends Comparable<? super Coord>, P extends Point<Coord>, V> extends AbstractMap<P, V> {
    private final Comparator<P> order = new Comparator<P>() {
        @Override
        public int compare(P a, P b) {
            int n = Math.min(a.getDimensions(), b.getDimensions());
            for (int i = 0; i < n; i++) {
                int c = a.getCoord(i).compareTo(b.getCoord(i));
                if (c != 0) {
                    return c;
                }
            }
            return Integer.compare(a.getDimensions(), b.getDimensions());
        }
    };

    private final TreeMap<P, V> map = new TreeMap<P, V>(order);

    public KDTree() {
    }

    @Override
    public Set<Map.Entry<P, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V put(P key, V value) {
        return map.put(key, value);
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public V remove(Object key) {
        return map.remove(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public void clear() {
        map.clear();
    }

    /**
     * The entries whose key lies in the box [lower, upper], bounds included, on every dimension of the key.
     * Every such key lies between lower and upper in the lexicographic order, so only that slice is scanned.
     */
    public Iterator<Map.Entry<P, V>> iterator(P lower, P upper) {
        final List<P> keys = new ArrayList<P>();
        if (order.compare(lower, upper) <= 0) {
            for (P key : map.subMap(lower, true, upper, true).keySet()) {
                if (inside(key, lower, upper)) {
                    keys.add(key);
                }
            }
        }
        return new Iterator<Map.Entry<P, V>>() {
            private int next;
            private P last;

            @Override
            public boolean hasNext() {
                return next < keys.size();
            }

            @Override
            public Map.Entry<P, V> next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                last = keys.get(next++);
                return new AbstractMap.SimpleEntry<P, V>(last, map.get(last)) {
                    @Override
                    public V setValue(V value) {
                        super.setValue(value);
                        return map.put(getKey(), value);
                    }
                };
            }

            @Override
            public void remove() {
                if (last == null) {
                    throw new IllegalStateException();
                }
                map.remove(last);
                last = null;
            }
        };
    }

    private boolean inside(P key, P lower, P upper) {
        for (int i = 0; i < key.getDimensions(); i++) {
            Coord c = key.getCoord(i);
            if (c.compareTo(lower.getCoord(i)) < 0 || c.compareTo(upper.getCoord(i)) > 0) {
                return false;
            }
        }
        return true;
    }
}
