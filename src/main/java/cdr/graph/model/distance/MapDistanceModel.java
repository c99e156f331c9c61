/*
 * Keeps vertex distances in a hash map keyed by graph vertex. Vertices that were never set read as
 * Float.MAX_VALUE, so any real distance compares smaller.
 */
package cdr.graph.model.distance;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapDistanceModel implements DistanceModel {

    private final Map<GraphVertex, Float> distanceMap;

    public MapDistanceModel(Graph<?, ?> graph) {
        // Initial capacity is three quarters of the vertex count; for example, 100 vertices gives
        // 75.
        distanceMap = new HashMap<>((int) (graph.vertexCount() * 0.75f));
    }

    @Override
    public float getMaxDistance() {
        // Collections.max throws on an empty collection, so an empty model reports 0 instead.
        if (distanceMap.isEmpty()) {
            return 0;
        }
        return Collections.max(distanceMap.values());
    }

    @Override
    public float getDistance(GraphVertex vertex) {
        Float value = distanceMap.get(vertex);
        if (value == null) {
            return Float.MAX_VALUE;
        }
        return value;
    }

    @Override
    public void setDistance(GraphVertex vertex, float value) {
        distanceMap.put(vertex, value);
    }

    @Override
    public void removeVertex(GraphVertex vertex) {
        distanceMap.remove(vertex);
    }

    @Override
    public float getTotalDistance() {
        float total = 0;
        // Sums only stored vertices; for example, {a:2, b:5} totals 7 with a max of 5. Values are
        // never null because setDistance takes a primitive.
        for (Float distance : distanceMap.values()) {
            total += distance;
        }
        return total;
    }

}
