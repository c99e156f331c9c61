package cdr.graph.create;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph2D;
import cdr.graph.datastructure.vertexEdgeGraph.euclidean.VEGraph3D;
import cdr.spacepartition.kdTree.PKDTree;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** graph builders, create a graph from a given source.
 * 
 * It has a window of some size to check if nearby points should become the 
 * same point.
 * 
 * This is really only suitable for euclidean graphs with embedded line segments.
 */
public class GraphBuilder {
	
	/**
	 * Half-width of the box used to merge points, not a radial distance.
	 */
	private float window = 0.001f;
	/**
	 * Query corners are created on first use and reused between calls, so one builder must not run
	 * on two threads at once.
	 */
	private Point2D min;
	private Point2D max;
	private Point3D min3D;
	private Point3D max3D;
	
	/** constructor */
	public GraphBuilder() {
	}
	
	/** set the window size to use when creating graphs 
	 * NOTE - should be scaled to map size. For 
	 * units map of 0-100 a value of about 0.001 might work. However if your 
	 * map is a much larger meter conversion it may need to be 1 + , e.g. 
	 * 1.75
	 * @param windowSize distance within which points are merged into one vertex
	 */
	public void setWindow(float windowSize) {
		window = windowSize;
	}
	
	/** build a graph from multiple line segments
	 * @param lineSegments the set of line segments to build the graph from
	 * @param allowDoubleEdges if true, more than one edge may connect the 
	 * same two vertices
	 * @param result the graph that will be populated, may be null
	 * @return the graph supplied, or if null was passed, the new graph created
	 */
	public Graph2D createGraphFromLineSegments(Collection<LineSegment2D> 
			lineSegments, boolean allowDoubleEdges, Graph2D result) {
		if(result==null) {
			result = new VEGraph2D();
		}
		
		// this maps actual points to the graph vertices
		PKDTree<GraphVertex> pointVertexMap = new PKDTree<GraphVertex>();
		
		// The point tree is new for each call. Endpoints merge only with points from this call,
		// never with vertices already in a supplied result graph.
		for(LineSegment2D segment : lineSegments) {
			
			GraphVertex v0 = getVertex(result, pointVertexMap, 
					segment.getStartPoint());
			GraphVertex v1 = getVertex(result, pointVertexMap,
					segment.getEndPoint()); 
			// v0 equals v1 when both endpoints fall in one window. Such a segment is skipped
			// because Graph.connect rejects self edges. Repeated segments add one edge unless
			// allowDoubleEdges is set.
			if(v0!=v1 && (allowDoubleEdges || v0.getEdge(v1)==null)) {
				result.connect(v0, v1);
			}
		}
		
		return result;
	}
	
	/** get or create a vertex in the graph for the given point 
	 * @param graph the graph whose vertex is needed
	 * @param vertexMap map of points to vertices already created
	 * @param position the exact point of the vertex required
	 * @return vertex at the requested point
	 */
	private GraphVertex getVertex(Graph2D graph, 
			PKDTree<GraphVertex> vertexMap, Point2D position) {
		// FIXME POSSIBLE GOTCHA - what if the re-used one is disconnected 
		// later? This will cause issues, we should only ever re-use if the 
		// actual existing vertex is in the graph
		if(min==null) {
			min = new ArrayPoint2D();
			max = new ArrayPoint2D();
		}
		// This is a square of side 2*window around the point. With window 0.001, (1.0005,2) reuses
		// a vertex at (1,2). Diagonal matches can be as far as window*sqrt(2).
		min.setCoordinates(position.x()-window, position.y()-window);
		max.setCoordinates(position.x()+window, position.y()+window);
		Iterator<Map.Entry<Point, GraphVertex>> iterator = 
				vertexMap.iterator(min, max);
		// The first entry found in the box is used, not the nearest one. Only the first point's
		// position is stored, so later points are matched against it.
		if(iterator.hasNext()) {
			return iterator.next().getValue();
		} else {
			GraphVertex v = graph.addVertex(position);
			vertexMap.put(position, v);
			return v;
		}
	}

	/** build a graph from multiple line segments
	 * @param lineSegments the set of line segments to build the graph from
	 * @param allowDoubleEdges if true, more than one edge may connect the 
	 * same two vertices
	 * @param result the graph that will be populated, may be null
	 * @return the graph supplied, or if null was passed, the new graph created
	 */
	public Graph3D createGraphFromLineSegments(Collection<LineSegment3D> 
			lineSegments, boolean allowDoubleEdges, Graph3D result) {
		if(result==null) {
			result = new VEGraph3D();
		}
		
		// this maps actual points to the graph vertices
		PKDTree<GraphVertex> pointVertexMap = new PKDTree<GraphVertex>();
		
		for(LineSegment3D segment : lineSegments) {
			
			GraphVertex v0 = getVertex(result, pointVertexMap, 
					segment.getStartPoint());
			GraphVertex v1 = getVertex(result, pointVertexMap,
					segment.getEndPoint()); 
			if(v0!=v1 && (allowDoubleEdges || v0.getEdge(v1)==null)) {
				result.connect(v0, v1);
			}
		}
		
		return result;
	}
	
	/** get or create a vertex in the graph for the given point 
	 * @param graph the graph whose vertex is needed
	 * @param vertexMap map of points to vertices already created
	 * @param position the exact point of the vertex required
	 * @return vertex at the requested point
	 */
	private GraphVertex getVertex(Graph3D graph,
			PKDTree<GraphVertex> vertexMap, Point3D position) {
		// FIXME POSSIBLE GOTCHA - what if the re-used one is disconnected 
		// later? This will cause issues, we should only ever re-use if the 
		// actual existing vertex is in the graph
		if(min3D==null) {
			min3D = new ArrayPoint3D();
			max3D = new ArrayPoint3D();
		}
		// Same as the 2D version but with a cube of side 2*window.
		min3D.setCoordinates(position.x()-window, position.y()-window, 
				position.z()-window);
		max3D.setCoordinates(position.x()+window, position.y()+window,
				position.z()+window);
		Iterator<Map.Entry<Point, GraphVertex>> iterator = 
				vertexMap.iterator(min3D, max3D);
		if(iterator.hasNext()) {
			return iterator.next().getValue();
		} else {
			GraphVertex v = graph.addVertex(position);
			vertexMap.put(position, v);
			return v;
		}
	}

}
