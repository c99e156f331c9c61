package cdr.graph.measures;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Vector;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.path.EuclideanPath;

/**
 * Tool to obtain measures of paths in graphs
 */
public abstract class EuclideanPathMeasures {

    /**
     * Creates a new EuclideanPathMeasures
     */
    public EuclideanPathMeasures() {
    }

    /**
     * Returns the metric length of the path
     *
     * @param path Input Path
     * @return The metric length of the path
     */
    public float getMetricLength(final EuclideanPath<?, ?, ?> path) {
        // Sum of straight distances between consecutive vertices; a path with zero or one vertex
        // gives 0.
        float metricLength = 0;
        Point prev = null;
        Point current;
        for (GraphVertex v : path.iterableVertices()) {
            current = path.getPosition(v);
            if (prev != null) {
                metricLength += prev.getDistance(current);
            }
            prev = current;
        }
        return metricLength;
    }

    /**
     * Returns the angular length of the path, defined as the integral of the
     * absolute value of the angular variation
     *
     * @param path Input Path
     * @return The angular length of the path
     */
    public float getAngularLength(final EuclideanPath<?, ?, ?> path) {
        // Sum of turning angles at interior vertices, so at least three vertices are needed for a
        // nonzero result; (0,0), (1,0), (1,1) adds one right angle at (1,0).
        float angularLength = 0;
        Vector prevVector = null;
        Vector currentVector;
        Point currentPoint;
        Point prevPoint = null;
        for (GraphVertex v : path.iterableVertices()) {
            currentPoint = path.getPosition(v);
            currentVector = null;
            if (prevPoint != null) {
                currentVector = currentPoint.subtractPoint(prevPoint, createVector());
                // Normalised so the angle depends only on direction, not on step length.
                currentVector.normalise();
                if (prevVector != null) {
                    angularLength += prevVector.absoluteAngle(currentVector);
                }
            }
            prevPoint = currentPoint;
            // Stays null after the first vertex, so no angle is added until two steps exist.
            prevVector = currentVector;
        }
        return angularLength;
    }

    /**
     * Creates a new vector of the dimension of the path
     *
     * @return The new vector
     */
    protected abstract Vector createVector();
}
