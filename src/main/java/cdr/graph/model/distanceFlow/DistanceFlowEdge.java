/*
 * A flow edge that also reports the distances of its start and end vertices.
 */
package cdr.graph.model.distanceFlow;

import cdr.graph.model.flow.FlowEdge;

public interface DistanceFlowEdge extends FlowEdge {

    float getStartDistance();

    float getEndDistance();

    @Override
    DistanceFlowVertex getStartVertex();

    @Override
    DistanceFlowVertex getEndVertex();
}
