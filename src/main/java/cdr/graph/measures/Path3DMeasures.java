package cdr.graph.measures;

import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Vector;

/**
 * Tool to obtain measures of paths in graphs
 */
public class Path3DMeasures extends EuclideanPathMeasures {

    /**
     * Creates a new Path3DMeasures
     */
    public Path3DMeasures() {
    }

    /**
     * Creates a new vector of the dimension of the path
     *
     * @return The new vector
     */
    @Override
    protected Vector createVector() {
        // A fresh vector per call, because the caller keeps the previous one as prevVector.
        return new ArrayVector3D();
    }
}
