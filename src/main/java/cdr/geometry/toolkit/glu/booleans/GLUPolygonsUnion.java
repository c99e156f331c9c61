/*
 * Unites polygons by tessellating them together with the positive winding rule in boundary-only
 * mode, then nesting the resulting outlines into polygons with holes.
 */
package cdr.geometry.toolkit.glu.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.toolkit.booleans.PolygonsUnion;
import cdr.geometry.toolkit.glu.tessellator.TessellPolygons2D;
import cdr.geometry.toolkit.sort.PolygonTreeBuilder2D;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Implementation of <code>PolygonsUnion</code> using the
 * GLU polygon tessellator.
 * 
 *
 */
public class GLUPolygonsUnion implements PolygonsUnion {

	private GLUPolygonProcessor processor;
	
	/**
	 * Construct.
	 */
	public GLUPolygonsUnion() {}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<Polygon2DWithHoles> unionPolygons(Iterable<Polygon2D> polygons, Collection<Polygon2DWithHoles> result) {
		
		Collection<Polygon2D> resultPolygons = new ArrayList<Polygon2D>();
		TessellPolygons2D tr = new TessellPolygons2D(resultPolygons);
		tr.setBoundaryOnly(true);			
		
		// Any point with a positive winding number is kept, so overlaps of like-oriented contours
		// merge into one region.
		getProcessor().gluWindingPositive(tr, polygons);
		
		PolygonTreeBuilder2D polygonTree = new PolygonTreeBuilder2D();
		polygonTree.addPolygons(resultPolygons);
		
		// The caller's result collection, possibly null, is passed on to the tree builder.
		return polygonTree.getPolygonsWithHoles(result);
	}
	
	/**
	 * The processor is created on first use and reused afterwards.
	 */
	private GLUPolygonProcessor getProcessor() {
		if( processor == null ) {
			processor = new GLUPolygonProcessor();
		}
		return processor;
	}
}
