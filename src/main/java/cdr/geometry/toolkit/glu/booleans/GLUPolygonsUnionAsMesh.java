package cdr.geometry.toolkit.glu.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.glu.tessellator.TessellMesh2D;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.fvMesh.FVMesh;

/**
 * Class to handle the union of polygons using Glu tesselation.
 * 
 *
 */
public class GLUPolygonsUnionAsMesh extends GLUPolygonProcessor{

	/**
	 * Construct.
	 */
	public GLUPolygonsUnionAsMesh() {}
	
	/**
	 * Tessellate the union of the given polygons into a mesh.
	 * 
	 * @param polygons the input polygons
	 * @param result an optional mesh the tessellation is written into
	 * @return the mesh of the union
	 */
	public Mesh2D unionPolygons(Iterable<Polygon2D> polygons, Mesh2D result) {
		
		// A supplied mesh is written into as given, with no clearing here.
		if( result == null ) {
			result = new FVMesh.D2();
		}
		TessellMesh2D tr = new TessellMesh2D(result);
		// False, so the tessellator emits interior triangles filling the union rather than just
		// its outline.
		tr.setBoundaryOnly(false);			
		
		gluWindingPositive(tr, polygons);
		return result;
	}
}
