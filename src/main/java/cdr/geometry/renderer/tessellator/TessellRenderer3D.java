/*
 * Binds the generic 3D-point tessellator to a TessellCallbackGL built over the given GL2 context,
 * which receives its callbacks.
 */
package cdr.geometry.renderer.tessellator;

import cdr.geometry.renderer.tessellator.callback.TessellCallbackGL;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint3D;

import javax.media.opengl.GL2;

public class TessellRenderer3D extends TessellInterfacePoint3D<TessellCallbackGL>{

    public TessellRenderer3D(GL2 gl) {
        super(new TessellCallbackGL(gl));
    }

}
