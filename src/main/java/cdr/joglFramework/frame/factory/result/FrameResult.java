/*
 * Bundles a created window, its OpenGL component and the GLFramework driving it, as returned by
 * the factories.
 */
package cdr.joglFramework.frame.factory.result;

import cdr.joglFramework.frame.GLFramework;

import java.awt.Component;
import java.awt.Frame;

public interface FrameResult
{
	public Frame getFrame();
	public Component getComponent();
	public GLFramework getFramework();
}
