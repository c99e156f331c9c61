/*
 * Turns a tessellation's triangles into faces of a 2D mesh, built into the given mesh or a new
 * one.
 */
package cdr.geometry.toolkit.glu.tessellator;

import cdr.geometry.toolkit.glu.tessellator.callback.TessellCallbackMesh2D;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint2D;
import cdr.mesh.datastructure.Mesh2D;

public class TessellMesh2D extends TessellInterfacePoint2D<TessellCallbackMesh2D> {

	public TessellMesh2D() {
		// Null makes the callback create an empty FVMesh.D2.
		this(null);
	}
	
	public TessellMesh2D(Mesh2D result) {
		super(new TessellCallbackMesh2D(result));
	}
	
	public Mesh2D getResult() { return super.getCallback().getResult(); }
	
}
