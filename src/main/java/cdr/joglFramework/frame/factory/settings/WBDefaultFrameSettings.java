/*
 * Builds the preset settings used by both factories' createSimpleWBFrame: a borderless 1250 by 680
 * window at (10, 10) with the system look and feel, a prefixed title and an icon from IconLoader.
 */
package cdr.joglFramework.frame.factory.settings;

import cdr.joglFramework.frame.icons.IconLoader;

import javax.swing.UIManager;

public class WBDefaultFrameSettings
{
	public static FrameCreationSettings createSettings(String title)
	{
		// A fixed prefix goes before the given title; through string concatenation, a null
		// argument becomes the text "null" after it.
		FrameCreationSettings settings = new UserFrameCreationSettings();
		return settings
			.setX(10).setY(10)
			.setFrameWidth(1250).setFrameHeight(680)
			.setHasBorder(false)
			.setLookAndFeel(UIManager.getSystemLookAndFeelClassName())
			.setTitle("Northgate Studio - " + title)
			.setIcon(IconLoader.getInstance().loadIcon());
	}
}
