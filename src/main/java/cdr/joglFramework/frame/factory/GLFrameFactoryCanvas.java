/*
 * Builds an AWT Frame holding a heavyweight GLCanvas whose GL events and mouse and key input feed
 * a new GLFramework around the given Renderer. createFrame does all the wiring and returns frame,
 * canvas and framework in a Result, but does not place the canvas in the frame.
 * createSimpleWBFrame takes the preset settings, adds the canvas to the centre, packs, and
 * optionally shows the frame. The overloads without capabilities build them from the default
 * GLProfile. A single shared factory is reached through getInstance.
 */
package cdr.joglFramework.frame.factory;

import cdr.joglFramework.event.adapter.listener.AWTKeyListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseMotionListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseWheelListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.frame.factory.result.AWTFrameResult;
import cdr.joglFramework.frame.factory.settings.FrameCreationSettings;
import cdr.joglFramework.frame.factory.settings.WBDefaultFrameSettings;
import cdr.joglFramework.renderer.Renderer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;
import javax.swing.UIManager;

public class GLFrameFactoryCanvas implements GLFrameFactory
{
	/**
	 * Created lazily by getInstance; the private constructor makes it the only instance built
	 * here.
	 */
	private static GLFrameFactoryCanvas INSTANCE;

	/**
	 * Immutable holder for the frame, canvas and framework produced by one createFrame call.
	 */
	private static class Result implements AWTFrameResult
	{
		private final Frame frame;
		private final GLCanvas canvas;
		private final GLFramework framework;

		public Result(final Frame frame, final GLCanvas canvas, final GLFramework framework)
		{
			this.frame = frame;
			this.canvas = canvas;
			this.framework = framework;
		}

		@Override
		public Frame getFrame()
		{
			return frame;
		}

		@Override
		public GLCanvas getComponent()
		{
			return canvas;
		}

		@Override
		public GLFramework getFramework()
		{
			return framework;
		}
	}

	private GLFrameFactoryCanvas(){ }

	@Override
	public Frame createSimpleWBFrame(
		String frametitle,
		Renderer renderer,
		boolean visible,
		boolean animate)
	{
		return createSimpleWBFrame(
			frametitle,
			new GLCapabilities(GLProfile.getDefault()),
			renderer,
			visible,
			animate);
	}

	@Override
	public Frame createSimpleWBFrame(
		String frametitle,
		GLCapabilities caps,
		Renderer renderer,
		boolean visible,
		boolean animate)
	{
		// Preset settings: a 1250 by 680 window at (10, 10) with the system look and feel, a
		// prefixed title and a loaded icon.
		FrameCreationSettings settings = WBDefaultFrameSettings.createSettings(frametitle);
		AWTFrameResult result = createFrame(settings, caps, renderer, animate);
		Frame frame = result.getFrame();

		// Add Canvas component
		GLCanvas panel = result.getComponent();
		// createFrame leaves the canvas unattached, so it is added here before pack computes the
		// frame size from the layout.
		frame.add(panel, BorderLayout.CENTER);
		frame.pack();

		// When visible is false the frame is packed but left hidden for the caller to show.
		if(visible) frame.setVisible(true);
		return frame;
	}

	@Override
	public AWTFrameResult createFrame(
		FrameCreationSettings settings,
		Renderer renderer,
		boolean animate)
	{
		return createFrame(
			settings,
			new GLCapabilities(GLProfile.getDefault()),
			renderer,
			animate);
	}

	@Override
	public AWTFrameResult createFrame(
		FrameCreationSettings settings,
		GLCapabilities caps,
		Renderer renderer,
		boolean animate)
	{
		// Set the look and feel
		if(settings.getLookAndFeel() != null)
		{
			try
			{
				// The look and feel is set globally through UIManager, so it also affects Swing
				// components created later; a failure is only printed and frame creation
				// continues.
				UIManager.setLookAndFeel(
					settings.getLookAndFeel());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Create Frame component
		Frame frame = new Frame();
		// The font is applied only together with a title, so a null title leaves the frame
		// untitled with its default font.
		if(settings.getTitle() != null)
		{
			frame.setTitle(settings.getTitle());
			frame.setFont(new Font("Tahoma", Font.PLAIN, 11));
		}

		// Create Canvas component
		GLCanvas canvas = new GLCanvas(caps);
		// The canvas takes its size from the settings; an unset UserFrameCreationSettings gives
		// zero for both.
		canvas.setSize(settings.getFrameWidth(), settings.getFrameHeight());

		// Set up the renderer/framework
		GLFramework framework = new GLFramework(renderer, canvas);
		// The configured position and size reach the framework once, with no drawable, before the
		// canvas is ever displayed.
		framework.reshape(null, settings.getX(), settings.getY(), settings.getFrameWidth(), settings.getFrameHeight());
		// Registered after that initial reshape, so GL callbacks reach the framework from here on.
		canvas.addGLEventListener(framework);

		// Add the mouse and key listeners to the framework
		canvas.addMouseListener(new AWTMouseListener(framework, framework.getMouseListeners()));
		// All three mouse adapters share the framework's single mouse listener collection and also
		// receive the framework itself; the key adapter gets only the key listener collection.
		canvas.addMouseMotionListener(new AWTMouseMotionListener(framework, framework.getMouseListeners()));
		canvas.addMouseWheelListener(new AWTMouseWheelListener(framework, framework.getMouseListeners()));
		canvas.addKeyListener(new AWTKeyListener(framework.getKeyListeners()));

		// Set up its default animator
		framework.setDefaultAnimator();

		// Other settings
		frame.setBounds(settings.getX(), settings.getY(), settings.getFrameWidth(), settings.getFrameHeight());

		// Deal with closing the window (quit properly)
		frame.addWindowListener(
			new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					// An AWT Frame does nothing on its own when closed, so the frame is hidden
					// here first and then the framework's exit routine runs.
					frame.setVisible(false);
					framework.runExit();
				}
			}
		);

		// Animations etc
		if(animate)
		{
			// Animation starts only on request; setDefaultAnimator has already run in every case.
			framework.animate();
		}

		// A null icon keeps the platform default.
		if(settings.getIcon() != null)
		{
			frame.setIconImage(settings.getIcon());
		}

		return new Result(frame, canvas, framework);
	}

	public static GLFrameFactoryCanvas getInstance()
	{
		// Created on the first call and reused afterwards.
		if(INSTANCE == null)
			INSTANCE = new GLFrameFactoryCanvas();
		return INSTANCE;
	}
}
