/*
 * Builds a Swing JFrame holding a lightweight GLJPanel whose GL events and mouse and key input
 * feed a new GLFramework around the given Renderer. createFrame wires the panel, animation,
 * border, close handling and listeners, then returns them in a Result without putting the panel
 * into the frame. createSimpleWBFrame adds the panel to the content pane using the preset
 * settings. Unlike the canvas factory, the panel gets a preferred size rather than a fixed one,
 * the frame only gets a location, and the framework is not reshaped up front.
 */
package cdr.joglFramework.frame.factory;

import cdr.joglFramework.event.adapter.listener.AWTKeyListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseMotionListener;
import cdr.joglFramework.event.adapter.listener.AWTMouseWheelListener;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.frame.factory.result.SwingFrameResult;
import cdr.joglFramework.frame.factory.settings.FrameCreationSettings;
import cdr.joglFramework.frame.factory.settings.WBDefaultFrameSettings;
import cdr.joglFramework.renderer.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class GLFrameFactoryJPanel implements GLFrameFactory
{
	/**
	 * Created lazily by getInstance; the private constructor makes it the only instance built
	 * here.
	 */
	private static GLFrameFactoryJPanel INSTANCE;

	/**
	 * Immutable holder pairing the JFrame, GLJPanel and framework from one createFrame call.
	 */
	private static class Result implements SwingFrameResult
	{
		private final JFrame frame;
		private final GLJPanel panel;
		private final GLFramework framework;

		public Result(final JFrame frame, final GLJPanel panel, final GLFramework framework)
		{
			this.frame = frame;
			this.panel = panel;
			this.framework = framework;
		}

		@Override
		public JFrame getFrame()
		{
			return frame;
		}

		@Override
		public GLJPanel getComponent()
		{
			return panel;
		}

		@Override
		public GLFramework getFramework()
		{
			return framework;
		}
	}

	private GLFrameFactoryJPanel(){ }

	@Override
	public JFrame createSimpleWBFrame(
		String frameTitle,
		Renderer renderer,
		boolean visible,
		boolean animate)
	{
		return createSimpleWBFrame(
			frameTitle,
			new GLCapabilities(GLProfile.getDefault()),
			renderer,
			visible,
			animate);
	}

	@Override
	public SwingFrameResult createFrame(
		FrameCreationSettings settings,
		Renderer renderer,
		boolean animate)
	{
		return createFrame(settings, new GLCapabilities(GLProfile.getDefault()), renderer, animate);
	}

	@Override
	public JFrame createSimpleWBFrame(
		String frameTitle,
		GLCapabilities caps,
		Renderer renderer,
		boolean visible,
		boolean animate)
	{
		FrameCreationSettings settings = WBDefaultFrameSettings.createSettings(frameTitle);

		SwingFrameResult result = createFrame(settings, caps, renderer, animate);
		JFrame frame = result.getFrame();

		// Add JPanel component
		GLJPanel panel = result.getComponent();
		// Added to the centre of the content pane so the panel fills the frame.
		frame.getContentPane().add(panel, BorderLayout.CENTER);

		// Give the panel keyboard focus
		panel.requestFocusInWindow();

		// Set visible if necessary
		if(visible)
		{
			// Packing happens only when visible is true. Otherwise the returned frame has only a
			// location and no size, so the caller must pack or size it before showing it.
			frame.pack();
			frame.setVisible(true);
		}

		return frame;
	}

	@Override
	public SwingFrameResult createFrame(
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
				// Set before the panel and frame are constructed, so both pick up this global look
				// and feel; a failure is printed and ignored.
				UIManager.setLookAndFeel(
					settings.getLookAndFeel());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Create the JPanel component
		GLJPanel panel = new GLJPanel(caps);
		// A preferred size rather than a fixed one, so pack sizes the window around the panel;
		// zero values give a zero-sized panel.
		panel.setPreferredSize(new Dimension(settings.getFrameWidth(), settings.getFrameHeight()));

		// Set up the renderer/framework
		GLFramework framework = new GLFramework(renderer, panel);
		// Unlike the canvas factory, no initial reshape call is made before registering.
		panel.addGLEventListener(framework);

		// Set up its default animator
		framework.setDefaultAnimator();

		// Animations etc
		if(animate)
		{
			// Animation is started here, before the frame exists or is shown.
			framework.animate();
		}

		// Create JFrame component
		if(settings.hasBorder())
			panel.setBorder(BorderFactory.createLineBorder(Color.GRAY));

		// A null title produces an untitled JFrame instead of passing null to the constructor.
		JFrame frame = null;
		if(settings.getTitle() != null)
			frame = new JFrame(settings.getTitle());
		else
			frame = new JFrame();

		// Other JFrame settings
		frame.setLocation(settings.getX(), settings.getY());

		// Deal with closing the window (quit properly)
		frame.addWindowListener(
				new WindowAdapter()
				{
					@Override
					public void windowClosing(WindowEvent e)
					{
						// Only the exit routine runs here; the JFrame's default close operation
						// hides the window after the listeners.
						framework.runExit();
					}
				}
		);

		// Add the mouse and key listeners to the framework
		panel.addMouseListener(new AWTMouseListener(framework, framework.getMouseListeners()));
		// As in the canvas factory, all mouse adapters share the framework's mouse listener
		// collection, and keys go to its key listener collection.
		panel.addMouseMotionListener(new AWTMouseMotionListener(framework, framework.getMouseListeners()));
		panel.addMouseWheelListener(new AWTMouseWheelListener(framework, framework.getMouseListeners()));
		panel.addKeyListener(new AWTKeyListener(framework.getKeyListeners()));

		// A null icon keeps the platform default.
		if(settings.getIcon() != null)
		{
			frame.setIconImage(settings.getIcon());
		}

		return new Result(frame, panel, framework);
	}

	public static GLFrameFactoryJPanel getInstance()
	{
		// Created on the first call and reused afterwards.
		if(INSTANCE == null)
			INSTANCE = new GLFrameFactoryJPanel();
		return INSTANCE;
	}
}
