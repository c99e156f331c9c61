/*
 * A flow vertex that also reports its distance.
 */
package cdr.graph.model.distanceFlow;

import cdr.graph.model.flow.FlowVertex;

public interface DistanceFlowVertex extends FlowVertex {

    float getDistance();
}
