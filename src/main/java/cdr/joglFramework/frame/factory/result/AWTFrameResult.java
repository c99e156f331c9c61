/*
 * Narrows a frame result so that its component is typed as a GLCanvas.
 */
package cdr.joglFramework.frame.factory.result;

import javax.media.opengl.awt.GLCanvas;

public interface AWTFrameResult extends FrameResult
{
	@Override
	public GLCanvas getComponent();
}
