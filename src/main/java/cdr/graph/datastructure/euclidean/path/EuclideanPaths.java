/*
 * Holds a set of Euclidean paths and compares them by metric and angular length, which subclasses
 * compute. Each path's lengths are computed once and memoized in maps, and the minimum over all
 * paths is cached on first request. The relative methods give a path's excess over the minimum
 * divided by that minimum. Cached values are never cleared, so the collection is assumed not to
 * change after the first query.
 */
package cdr.graph.datastructure.euclidean.path;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public abstract class EuclideanPaths<E extends EuclideanPath<?, ?, ?>> {

	private final Collection<E> paths;
	private Float minMetric, minAngular;
	private Map<E, Float> metricLength, angularLength;
	
	public EuclideanPaths(Collection<E> paths) {
		super();
		this.paths = paths;
	}


	public Collection<E> getPaths(){
		return Collections.unmodifiableCollection(paths);
	}
	
	public int getPathCount(){
		return paths.size();
	}
	
	public boolean contains(E path){
		return paths.contains(path);
	}
	
	public Iterable<E> iterablePaths(){
		return Collections.unmodifiableCollection(paths);
	}
	
	/**
	 * Gets the number of paths
	 */
	public int size(){
		return paths==null? 0: paths.size();
	}
		
	/**
	 * True if there are no paths
	 */
	public boolean isEmpty(){
		if(paths==null || paths.isEmpty())
			return true;
		return false;
	}
	
	/**
	 * The metric length of the shortest path
	 */
	public float getMinMetric(){
		// Collections.min throws NoSuchElementException when there are no paths, so callers should
		// check isEmpty first.
		if(minMetric == null)
			minMetric = getMetricLength(Collections.min(paths, new Comparator<E>(){
				@Override
				public int compare(E o1, E o2) {
					return Float.compare(getMetricLength(o1), getMetricLength(o2));
				}
				
			}));
		return minMetric;
	}
	
	/**
	 * The angular length of the path which turns least
	 */
	public float getMinAngular(){
		if(minAngular == null)
			minAngular = getAngularLength(Collections.min(paths, new Comparator<E>(){
				@Override
				public int compare(E o1, E o2) {
					return Float.compare(getAngularLength(o1), getAngularLength(o2));
				}
			}));
		return minAngular;
	}
	
	/**
	 * metric works like a regression rate
	 */
	public float getRelativeMetricLength(E path) {
		// For a minimum of 10 and a path of 15 the result is 0.5; the shortest path gets 0.
		return (getMetricLength(path)-getMinMetric())/getMinMetric();
	}
	
	/**
	 * angular works like a regression rate unless the minimum angular length is 0
	 */
	public float getRelativeAngularLength(E path){
		// A zero minimum cannot be divided by, so a path matching it maps to 0 and any other path
		// maps to Float.MAX_VALUE.
		if(getMinAngular() == 0){
			if(getAngularLength(path) == getMinAngular())
				return 0;
			else
				return Float.MAX_VALUE;
		}
		return (getAngularLength(path)-getMinAngular())/getMinAngular();
	}
	
	public float getMetricLength(E path){
		if(metricLength == null)
			metricLength = new HashMap<E, Float>(Math.round(paths.size() * 0.75f));
		
		Float value = metricLength.get(path);
		if(value == null){
			value = calculateMetricLength(path);
			metricLength.put(path, value);
		}
		return value;
	}


	public float getAngularLength(E path){
		if(angularLength == null)
			this.angularLength = new HashMap<E, Float>(Math.round(paths.size() * 0.75f));
		Float value = angularLength.get(path);
		if(value == null){
			value = calculateAngularLength(path);
			angularLength.put(path, value);
		}
		return value;
	}
	
	protected abstract float calculateMetricLength(E path);
	
	protected abstract float calculateAngularLength(E path);
}
