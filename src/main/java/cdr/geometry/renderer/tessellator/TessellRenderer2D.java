/*
 * Binds the generic 2D-point tessellator to a TessellCallbackGL built over the given GL2 context,
 * which receives its callbacks.
 */
package cdr.geometry.renderer.tessellator;

import cdr.geometry.renderer.tessellator.callback.TessellCallbackGL;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfacePoint2D;

import javax.media.opengl.GL2;

public class TessellRenderer2D extends TessellInterfacePoint2D<TessellCallbackGL>{

    public TessellRenderer2D(GL2 gl) {
        super(new TessellCallbackGL(gl));
    }

}
