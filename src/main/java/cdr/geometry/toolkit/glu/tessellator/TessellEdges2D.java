/*
 * Collects the edges of the outline loops a tessellation produces as line segments.
 */
package cdr.geometry.toolkit.glu.tessellator;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallbackLineSegments2D;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint2D;

import java.util.Collection;

public class TessellEdges2D extends TessellInterfacePoint2D<TessellCallbackLineSegments2D> {

	public TessellEdges2D() {
		// With no list given, the callback creates its own, and getResult returns that list.
		this(null);
	}
	
	public TessellEdges2D(Collection<LineSegment2D> result) {
		super(new TessellCallbackLineSegments2D(result));
	}
	
	public Collection<LineSegment2D> getResult() { return super.getCallback().getResult(); }
	
}
