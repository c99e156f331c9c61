/*
 * Turns a ColorBrewer palette, taken at its maximum colour count, into a list of RGBColour values
 * built from each colour's integer channels. The two-argument form can reverse that order.
 */
package cdr.colour;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jcolorbrewer.ColorBrewer;

public class ColorBrewers {

	public static List<Colour> getColourList(ColorBrewer brewer) {
		final List<Colour> colours = new ArrayList<>(brewer.getMaximumColorCount());
		for (final Color color : brewer.getColorPalette(brewer.getMaximumColorCount())) {
			colours.add(new RGBColour(color.getRed(), color.getGreen(), color.getBlue()));
		}
		return colours;
	}
	
	public static List<Colour> getColourList(ColorBrewer palette, boolean reverse) {
		final List<Colour> colours = ColorBrewers.getColourList(palette);
		// Reversing in place is fine because the list is a new ArrayList built by this call.
		if (reverse) Collections.reverse(colours);
		return colours;
	}

}
