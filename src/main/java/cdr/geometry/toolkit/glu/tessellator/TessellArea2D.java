/*
 * Sums the area of the triangles a tessellation produces, keeping the total in a float property.
 */
package cdr.geometry.toolkit.glu.tessellator;

import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallbackArea2D;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint2D;

import javafx.beans.property.FloatProperty;

public class TessellArea2D extends TessellInterfacePoint2D<TessellCallbackArea2D> {

	public TessellArea2D() {
		this(null);
	}
	
	public TessellArea2D(FloatProperty result) {
		super(new TessellCallbackArea2D(result));
	}
	
	/**
	 * Reads the callback's running total, which starts from whatever value the supplied property
	 * already held.
	 */
	public float getResult() { return super.getCallback().getResult().floatValue(); }
	
}
