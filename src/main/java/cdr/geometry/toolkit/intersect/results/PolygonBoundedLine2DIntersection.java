package cdr.geometry.toolkit.intersect.results;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolygonBoundedLine2DIntersection {
	// Each float is the parametric location of the bounded line where it intersects the polygon
	// The list is ordered based on increasing parametric value
	private List<Float> intersections;
	
	/**
	 * Keeps the list allocated, so views returned earlier become empty.
	 */
	public void reset(){
		if (intersections!=null){
			intersections.clear();
		}
	}
	
	public boolean intersects(){
		if (intersections==null || intersections.isEmpty()){
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * Insertion step that keeps the list ascending. t goes after every equal value, so duplicates
	 * are kept in arrival order. Each add costs time linear in the list size.
	 */
	public void addIntersection(float t){
		int i=0;
		if (intersections!=null){
			for (;i<intersections.size();i++){
				if (intersections.get(i)>t){
					break;
				}
			}
			intersections.add(i,t);
		}else {
			intersections=new ArrayList<>();
			intersections.add(t);
		}
	}
	
	public List<Float> getIntersectionList(){
		if (intersections==null){
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(intersections);
	}
}
