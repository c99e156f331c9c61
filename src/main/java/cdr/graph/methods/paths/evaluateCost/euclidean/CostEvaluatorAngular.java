/*
 * Charges for turns. The direction of the edge leaving the current vertex is compared with the
 * direction of the edge that reached it from its parent, and the angle between them is returned.
 * One helper builds both unit vectors and handles edges stored either way round. The two direction
 * fields are reused as result holders on every call.
 */
package cdr.graph.methods.paths.evaluateCost.euclidean;

import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Vector;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;

/**
 * This evaluator evaluates the cost as the angle between two path segments.
 */
public class CostEvaluatorAngular implements CostEvaluator<Point, LineSegment<?>> {

    private Vector prevDirection;
    private Vector direction;
    private float startDistance;

    public CostEvaluatorAngular() {
        startDistance = 0;
        prevDirection = null;
        direction = null;
    }

    @Override
    public float evaluateCost(Graph<? extends Point, ? extends LineSegment<?>> graph, GraphVertex fromParent, GraphVertex from, GraphEdge e) {
        // With no parent there is no previous segment, as on the first step from the source, so no
        // turn is charged.
        if (fromParent == null) {
            return 0;
        }

        // the vertex data may be null
        if (graph.getVertexData(fromParent) == null) {
            return 0;
        }

        direction = getNormalisedVector(graph, e, from, direction);

        // Taken starting at the parent, so both vectors point forward along the path.
        GraphEdge prevEdge = fromParent.getEdge(from);
        prevDirection = getNormalisedVector(graph, prevEdge, fromParent, prevDirection);

        return direction.absoluteAngle(prevDirection);
    }

    private Vector getNormalisedVector(Graph<? extends Point, ? extends LineSegment<?>> graph, GraphEdge edge, GraphVertex start, Vector result) {
        Point startPoint = graph.getVertexData(start);
        Point endPoint;

        // The far end is whichever endpoint is not start; for example, for edge A-B starting at B
        // it picks A.
        if (start == edge.getStartVertex()) {
            endPoint = graph.getVertexData(edge.getEndVertex());
        } else {
            endPoint = graph.getVertexData(edge.getStartVertex());
        }
        result = endPoint.subtractPoint(startPoint, result);
        // Normalising removes length, so only direction affects the angle.
        result.normalise();
        return result;
    }

    public void setStartDistance(float startDistance) {
        this.startDistance = startDistance;
    }

    @Override
    public float getStartDistance() {
        return startDistance;
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }
}
