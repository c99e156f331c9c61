/*
 * Checks that TickerSlider's value follows the slider, rounded down to the last major tick counted
 * from the minimum. With minimum 1 and unit 2.5 the ticks are 1, 3.5, 6, 8.5 and 11, so 7 gives 6,
 * 8.6 gives 8.5, and 11, itself a tick, stays 11.
 */
package cdr.gui.javaFX.slider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cdr.gui.javaFX.JavaFXGUI;

import javafx.scene.control.Slider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A slider whose ticker value moves from major tick to major tick. */
class TickerSliderTest {

	@BeforeAll
	static void toolkit() {
		JavaFXGUI.initialiseToolkit();
	}

	@Test
	void valueSnapsDownToTheMajorTickCountedFromTheMinimum() {
		Slider slider = new Slider(1, 11, 1);
		slider.setMajorTickUnit(2.5);
		TickerSlider ticker = new TickerSlider(slider);
		slider.setValue(7);
		assertEquals(6, ticker.getValue().get());
		slider.setValue(8.6);
		assertEquals(8.5, ticker.getValue().get());
		slider.setValue(11);
		assertEquals(11, ticker.getValue().get());
	}
}
