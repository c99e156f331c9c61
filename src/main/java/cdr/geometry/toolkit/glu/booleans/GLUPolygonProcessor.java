package cdr.geometry.toolkit.glu.booleans;

import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint2D;

import javax.media.opengl.glu.GLU;

/**
 * Polygon processor feeding input polygons as contours
 * to a GLU tessellation receiver.
 * 
 *
 */
public class GLUPolygonProcessor {
	
	/** Construct. */
	public GLUPolygonProcessor(){}
	
	/**
	 * Tessellate the given polygons using the positive winding rule.
	 * 
	 * @param tr the tessellation receiver 
	 * @param polygons the input polygons to be triangulated.
	 */
	public void gluWindingPositive( TessellInterfacePoint2D<?> tr, Iterable<Polygon2D> polygons ) {
		
		// Positive winding keeps regions whose winding number is above zero. Overlapping
		// same-orientation contours merge into their union, and an opposite-orientation contour
		// cancels the coverage it overlaps.
		tr.setWindingRule(GLU.GLU_TESS_WINDING_POSITIVE);
		process(tr, polygons);
	}
	
	/**
	 * Process the given polygons creating a tessellation.
	 * 
	 * @param tr the tessellation receiver 
	 * @param polygons the input polygons to be triangulated.
	 */
	private void process( TessellInterfacePoint2D<?> tr, Iterable<Polygon2D> polygons ) {
		
		// With normal +z, an anticlockwise contour in the xy plane adds +1 to the winding number.
		tr.setNormal(Entities.zVector3D());
		// All polygons go into one begin/end pair as separate contours, so winding is counted
		// across all of them together.
		tr.beginPolygon();

		for( Polygon2D polygon : polygons ) {
			
			tr.beginContour();
			for( Point2D point : polygon.iterablePoints() ) {
				tr.vertex(point);
			}
			tr.endContour();
		}
		tr.endPolygon();
	}
}
