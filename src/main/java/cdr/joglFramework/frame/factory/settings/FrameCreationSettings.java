/*
 * Window options read by the factories: icon, title, position, size, look and feel class name and
 * a border flag. Each setter returns the settings object so calls can be chained.
 */
package cdr.joglFramework.frame.factory.settings;

import java.awt.Image;

public interface FrameCreationSettings
{
	/**
	 * A null icon, title or look and feel makes the factories skip that step.
	 */
	public Image getIcon();
	public String getTitle();
	public int getX();
	public int getY();
	public int getFrameWidth();
	public int getFrameHeight();
	public String getLookAndFeel();
	/**
	 * Only the Swing panel factory reads this flag, to draw a gray line border.
	 */
	public boolean hasBorder();

	public FrameCreationSettings setIcon(Image icon);
	public FrameCreationSettings setTitle(String title);
	public FrameCreationSettings setX(int x);
	public FrameCreationSettings setY(int y);
	public FrameCreationSettings setFrameWidth(int frameWidth);
	public FrameCreationSettings setFrameHeight(int frameHeight);
	public FrameCreationSettings setHasBorder(boolean hasBorder);
	public FrameCreationSettings setLookAndFeel(String lookAndFeel);
}
