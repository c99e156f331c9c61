package cdr.geometry.toolkit.glu.booleans;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.glu.tessellator.TessellEdges2D;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Class to handle the union of polygons using Glu tesselation.
 * Insted of creating a tesselation of the union, the result
 * is a collection of line segments.
 * 
 *
 */
public class GLUPolygonsUnionAsEdges extends GLUPolygonProcessor{

	/**
	 * Construct.
	 */
	public GLUPolygonsUnionAsEdges() {}
	
	/**
	 * Compute the boundary edges of the union of the given polygons.
	 * 
	 * @param polygons the input polygons
	 * @param result an optional collection the edges are added to
	 * @return the collection of boundary edges
	 */
	public Collection<LineSegment2D> unionPolygons(Iterable<Polygon2D> polygons, Collection<LineSegment2D> result) {
		
		// Edges are appended, and a supplied collection is not cleared first.
		if( result == null ) {
			result = new ArrayList<LineSegment2D>();
		}
		TessellEdges2D tr = new TessellEdges2D(result);
		// Boundary only gives the outline edges of the union, not the edges of interior triangles.
		tr.setBoundaryOnly(true);			
		
		gluWindingPositive(tr, polygons);
		return result;
	}
}
