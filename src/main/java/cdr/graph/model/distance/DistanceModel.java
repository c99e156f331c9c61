/*
 * Contract for storing one distance per graph vertex, with the maximum and total over the stored
 * values.
 */
package cdr.graph.model.distance;

import cdr.graph.datastructure.GraphVertex;

public interface DistanceModel {

    float getMaxDistance();

    float getTotalDistance();

    float getDistance(GraphVertex vertex);

    void setDistance(GraphVertex vertex, float distance);

    void removeVertex(GraphVertex vertex);
}
