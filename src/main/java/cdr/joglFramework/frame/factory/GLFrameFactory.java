/*
 * Defines how to build a top-level window that holds an OpenGL drawing component wired to a
 * GLFramework and Renderer. The AWT canvas factory and the Swing GLJPanel factory implement it.
 */
package cdr.joglFramework.frame.factory;

import cdr.joglFramework.frame.factory.result.FrameResult;
import cdr.joglFramework.frame.factory.settings.FrameCreationSettings;
import cdr.joglFramework.renderer.Renderer;

import java.awt.Frame;

import javax.media.opengl.GLCapabilities;

public interface GLFrameFactory
{
	/**
	 * Returns the frame, the drawing component and the framework together. In both factories the
	 * overloads without caps build them from the default GLProfile.
	 */
	public FrameResult createFrame(
		FrameCreationSettings settings,
		GLCapabilities caps,
		Renderer renderer,
		boolean animate);

	public FrameResult createFrame(
		FrameCreationSettings settings,
		Renderer renderer,
		boolean animate);

	/**
	 * Builds a frame from preset settings, with the component already added, and shows it only
	 * when visible is true.
	 */
	public Frame createSimpleWBFrame(
		String frameTitle,
		GLCapabilities caps,
		Renderer renderer,
		boolean visible,
		boolean animate);

	public Frame createSimpleWBFrame(
		String frameTitle,
		Renderer renderer,
		boolean visible,
		boolean animate);

}
