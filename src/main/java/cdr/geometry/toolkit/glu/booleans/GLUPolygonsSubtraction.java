/*
 * Subtracts polygons from one polygon by orienting them so the base has positive signed area and
 * every subtraction has negative signed area. It then tessellates them together with the positive
 * winding rule. Boundary-only output yields outline polygons, which a tree builder nests into
 * polygons with holes.
 */
package cdr.geometry.toolkit.glu.booleans;

import cdr.collections.iterable.IterableComposite;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.toolkit.booleans.PolygonsSubtraction;
import cdr.geometry.toolkit.glu.tessellator.TessellPolygons2D;
import cdr.geometry.toolkit.sort.PolygonTreeBuilder2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Implementation of <code>PolygonsSubtraction</code> using the
 * GLU polygon tessellator.
 * 
 *
 */
public class GLUPolygonsSubtraction implements PolygonsSubtraction{

	private GLUPolygonProcessor processor;
	
	/**
	 * Construct.
	 */
	public GLUPolygonsSubtraction() {}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<Polygon2DWithHoles> subtractPolygon( 
			Polygon2D polygon, Collection<Polygon2D> subtractions ) {
		Collection<Polygon2D> resultPolygons = new ArrayList<Polygon2D>();
		TessellPolygons2D tr = new TessellPolygons2D(resultPolygons);
		tr.setBoundaryOnly(true);
	
		// Ensure the input is the correct winding
		if( polygon.signedArea() < 0 ) {
			// Windings are reversed on the caller's own objects, so the inputs are changed in
			// place.
			polygon.reverseWinding();
		}
		
		// Ensure all polygons to subtract have opposite winding to input
		for( Polygon2D subtraction : subtractions ) {
			if( subtraction.signedArea() > 0){
				subtraction.reverseWinding();
			}
		}
		
		// Points inside the base but outside every subtraction have winding 1 and are kept; inside
		// a subtraction they reach 0 or below and drop out.
		getProcessor().gluWindingPositive(tr, new IterableComposite<Polygon2D>(Arrays.asList(polygon,subtractions)));
		
		PolygonTreeBuilder2D polygonTree = new PolygonTreeBuilder2D();
		polygonTree.addPolygons(resultPolygons);
		
		return polygonTree.getPolygonsWithHoles(null);
	}
	
	private GLUPolygonProcessor getProcessor() {
		if( processor == null ) {
			processor = new GLUPolygonProcessor();
		}
		return processor;
	}
}
