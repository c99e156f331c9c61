/*
 * Binds the float-coordinate tessellator to a TessellCallbackGL built over the given GL2 context,
 * which receives its callbacks.
 */
package cdr.geometry.renderer.tessellator;

import cdr.geometry.renderer.tessellator.callback.TessellCallbackGL;
import cdr.geometry.toolkit.glu.tessellator.interfaces.TessellInterfaceFloat;

import javax.media.opengl.GL2;

public class TessellRendererFloat extends TessellInterfaceFloat<TessellCallbackGL>{

    private TessellRendererFloat(GL2 gl) {
        super(new TessellCallbackGL(gl));
    }

}
