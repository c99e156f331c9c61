/*
 * Measures 3D paths for the cached comparisons in the base class, passing metric and angular
 * length to one Path3DMeasures instance per collection.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.graph.measures.Path3DMeasures;

import java.util.Collection;

public class Paths3D extends EuclideanPaths<Path3D>{

	private final Path3DMeasures pm = new Path3DMeasures();
	
	public Paths3D(Collection<Path3D> paths) {
		super(paths);
	}

	@Override
	protected float calculateMetricLength(Path3D path) {
		return pm.getMetricLength(path);
	}

	@Override
	protected float calculateAngularLength(Path3D path) {
		return pm.getAngularLength(path);
	}

}
