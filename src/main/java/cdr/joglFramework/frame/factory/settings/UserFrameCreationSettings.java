/*
 * Mutable settings that keep each value in its own field; every setter stores its argument and
 * returns this so calls chain, as WBDefaultFrameSettings does. No value is validated.
 */
package cdr.joglFramework.frame.factory.settings;

import java.awt.Image;

public class UserFrameCreationSettings implements FrameCreationSettings
{
	/**
	 * Fields never set keep Java defaults: a null icon, title and look and feel, zero position and
	 * size, and no border. A zero size yields a zero-sized drawing component.
	 */
	private Image icon;
	private String title;
	/**
	 * x and y place the frame's top-left corner. Width and height size the drawing component and,
	 * in the canvas factory, the frame bounds too.
	 */
	private int x, y, frameWidth, frameHeight;
	private String lookAndFeel;
	private boolean hasBorder;

	// Get
	@Override
	public Image getIcon(){ return this.icon; }

	@Override
	public String getTitle(){ return this.title; }

	@Override
	public int getX(){ return this.x; }

	@Override
	public int getY(){ return this.y; }

	@Override
	public int getFrameWidth(){ return this.frameWidth; }

	@Override
	public int getFrameHeight(){ return this.frameHeight; }

	@Override
	public String getLookAndFeel(){ return this.lookAndFeel; }

	@Override
	public boolean hasBorder(){ return this.hasBorder; }

	// Set
	@Override
	public FrameCreationSettings setIcon(Image icon)
	{
		this.icon = icon;
		return this;
	}

	@Override
	public FrameCreationSettings setTitle(String title)
	{
		this.title = title;
		return this;
	}

	@Override
	public FrameCreationSettings setX(int x)
	{
		this.x = x;
		return this;
	}

	@Override
	public FrameCreationSettings setY(int y)
	{
		this.y = y;
		return this;
	}

	/**
	 * Any int is accepted, including zero or negative values.
	 */
	@Override
	public FrameCreationSettings setFrameWidth(int frameWidth)
	{
		this.frameWidth = frameWidth;
		return this;
	}

	@Override
	public FrameCreationSettings setFrameHeight(int frameHeight)
	{
		this.frameHeight = frameHeight;
		return this;
	}

	@Override
	public FrameCreationSettings setHasBorder(boolean hasBorder)
	{
		this.hasBorder = hasBorder;
		return this;
	}

	@Override
	public FrameCreationSettings setLookAndFeel(String lookAndFeel)
	{
		this.lookAndFeel = lookAndFeel;
		return this;
	}
}
