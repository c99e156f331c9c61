/*
 * Binds the double-coordinate tessellator to a TessellCallbackGL built over the given GL2 context,
 * which receives its callbacks.
 */
package cdr.geometry.renderer.tessellator;

import cdr.geometry.renderer.tessellator.callback.TessellCallbackGL;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfaceDouble;

import javax.media.opengl.GL2;

public class TessellRendererDouble extends TessellInterfaceDouble<TessellCallbackGL>{

    private TessellRendererDouble(GL2 gl) {
        super(new TessellCallbackGL(gl));
    }

}
