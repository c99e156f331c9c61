/*
 * Gathers the outline loops of a tessellation as polygons, adding them to the caller's collection
 * when one is given.
 */
package cdr.geometry.toolkit.glu.tessellator;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallbackBoundaryPolygons2D;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint2D;

import java.util.Collection;

public class TessellPolygons2D extends TessellInterfacePoint2D<TessellCallbackBoundaryPolygons2D> {

	public TessellPolygons2D() {
		this(null);
	}
	
	public TessellPolygons2D(Collection<Polygon2D> result) {
		super(new TessellCallbackBoundaryPolygons2D(result));
	}
	
	/**
	 * Returns the callback's collection, which is the one passed in when it was not null.
	 */
	public Collection<Polygon2D> getResult() { return super.getCallback().getResult(); }
	
}
