package cdr.graph.measures;

import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Vector;

/**
 * Tool to obtain measures of paths in graphs
 */
public class Path2DMeasures extends EuclideanPathMeasures {

    /**
     * Creates a new Path2DMeasures
     */
    public Path2DMeasures() {
    }

    /**
     * Creates a new vector of the dimension of the path
     *
     * @return The new vector
     */
    @Override
    protected Vector createVector() {
        // A fresh vector per call, because the caller keeps the previous one as prevVector.
        return new ArrayVector2D();
    }

}
