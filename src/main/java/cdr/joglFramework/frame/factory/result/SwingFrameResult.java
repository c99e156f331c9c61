/*
 * Narrows a frame result to a JFrame together with its GLJPanel component.
 */
package cdr.joglFramework.frame.factory.result;

import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;

public interface SwingFrameResult extends FrameResult
{
	@Override
	public JFrame getFrame();

	@Override
	public GLJPanel getComponent();
}
