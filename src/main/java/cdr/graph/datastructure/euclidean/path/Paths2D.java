/*
 * Measures 2D paths for the cached comparisons in the base class, passing metric and angular
 * length to one Path2DMeasures instance per collection.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.graph.measures.Path2DMeasures;

import java.util.Collection;

public class Paths2D extends EuclideanPaths<Path2D>{
	
	private final Path2DMeasures pm = new Path2DMeasures();
	
	public Paths2D(Collection<Path2D> paths) {
		super(paths);
	}

	@Override
	protected float calculateMetricLength(Path2D path) {
		return pm.getMetricLength(path);
	}

	@Override
	protected float calculateAngularLength(Path2D path) {
		return pm.getAngularLength(path);
	}
	
	
}
