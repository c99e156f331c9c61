/*
 * Reports how many times a bounded line meets a circle, using two preallocated result slots that
 * the set methods overwrite in place. The count and the slot contents change together, so callers
 * read getIntersectionCount() first and then read only that many slots.
 */
package cdr.geometry.toolkit.intersect.results;

import java.util.ArrayList;
import java.util.List;

public class Circle2DBoundedLineIntersections {
	
	private int intersectionCount;
	
	private final List<Circle2DBoundedLineIntersection> intersections;
	
	public Circle2DBoundedLineIntersections(){
		intersections=new ArrayList<>(2);
		intersections.add(new Circle2DBoundedLineIntersection());
		intersections.add(new Circle2DBoundedLineIntersection());
	}
	
	public void setNoIntersections(){
		intersectionCount=0;
	}
	
	/**
	 * Slot 1 keeps whatever earlier calls wrote; with a count of 1, only slot 0 is current.
	 */
	public void setTangentIntersection(float ua){
		intersectionCount=1;
		intersections.get(0).setTangent(true);
		intersections.get(0).setUA(ua);
	}
	
	public void setSingleIntersection(float ua){
		intersectionCount=1;
		intersections.get(0).setTangent(false);
		intersections.get(0).setUA(ua);
	}
	
	public void setDoubleIntersection(float ua1, float ua2){
		intersectionCount=2;
		intersections.get(0).setTangent(false);
		intersections.get(0).setUA(ua1);
		intersections.get(1).setTangent(false);
		intersections.get(1).setUA(ua2);
	}

	public int getIntersectionCount() {
		return intersectionCount;
	}
	
	public Circle2DBoundedLineIntersection getIntersection(int intersection){
		return intersections.get(intersection);
	}
}
