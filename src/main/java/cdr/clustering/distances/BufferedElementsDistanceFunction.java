/*
 * Memoizes a wrapped element distance function. Each element gets an index the first time it is
 * seen, and each computed distance is stored in a square array under its pair of indices. The
 * constructor's element count is a precondition: a further distinct element gets an index past the
 * array bounds.
 */
package cdr.clustering.distances;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the distances computed by the wrapped function, indexed by the order in which elements are first seen.
 * Not a threadsafe function.
 * @param <T> the element type
 */
public class BufferedElementsDistanceFunction<T> implements ElementDistanceFunction<T> {

    private final ElementDistanceFunction<T> distanceFunction;
    private final Map<T, Integer> indices;
    private final Float[][] distances;

    public BufferedElementsDistanceFunction(ElementDistanceFunction<T> distanceFunction,
                                            int elements) {
        this.distanceFunction = distanceFunction;
        // Capacity of elements/0.75 rounded up lets the map hold the expected count under
        // HashMap's default load factor without resizing; for example, 100 elements give 134.
        this.indices = new HashMap<>((int)Math.ceil(elements / 0.75f));
        this.distances = new Float[elements][elements];
    }

    @Override
    public float getDistance(T elementA, T elementB) {
        Integer indexA = indices.get(elementA);

        if (indexA == null) {
            indexA = indices.size();
            indices.put(elementA, indexA);
        }

        Integer indexB = indices.get(elementB);

        if (indexB == null) {
            indexB = indices.size();
            indices.put(elementB, indexB);
        }

        // Putting the lower index first treats distance as symmetric, so a stored (a,b) also
        // answers (b,a), and only the upper triangle of the array is filled.
        if (indexB < indexA) {
            Integer temp = indexA;
            indexA = indexB;
            indexB = temp;
        }

        Float distance = distances[indexA][indexB];

        // A null cell means not yet computed, which the Float box allows where a primitive float
        // cell would start at 0.
        if (distance == null) {
            distance = distanceFunction.getDistance(elementA, elementB);

            distances[indexA][indexB] = distance;
        }

        return distance;
    }

}
