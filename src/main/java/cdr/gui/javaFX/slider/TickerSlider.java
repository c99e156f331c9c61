/*
 * Wraps a JavaFX Slider and exposes a second property that tracks the slider's value snapped down
 * to the major tick at or below it. The inner listener recomputes and sets that property on every
 * slider change. The property starts at the slider's raw value, unsnapped, until the first change
 * arrives.
 */
package cdr.gui.javaFX.slider;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.DoublePropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Slider;

public class TickerSlider {
    
    private class VL implements ChangeListener<Number>{

        @Override
        public void changed(ObservableValue<? extends Number> observable,
                Number oldValue, Number newValue) {
            
            // Snapped value, e.g. min 0, major tick unit 10 and new value 27 give 20.
            double value = getMajorTickValue(newValue.doubleValue());
            
            getThis().value.set(value);
            
        }
        
        /**
         * Shifts the value to start at min and truncates the tick count: 27 minus 0 is 27, 27 / 10
         * is 2.7, the cast gives 2, and 0 + 2 * 10 gives 20. For values at or above min,
         * truncation is the same as rounding down.
         */
        protected double getMajorTickValue(double value){
            
            value = value - slider.getMin();
            
            int tick = (int)(value / slider.getMajorTickUnit());
            
            return slider.getMin() + tick * slider.getMajorTickUnit();
        
        }

        protected boolean isOnMajorTick(double value){
            value = value - slider.getMin();
            
            int tick = (int)(value / slider.getMajorTickUnit());
            
            if((value -  tick * slider.getMajorTickUnit()) == 0d){
                return true;
            }
            
            return false;
        }
        
    }
    
    private final Slider slider;
    private final DoubleProperty value;
    
    public TickerSlider(Slider slider){
        
        this.slider = slider;
        
        slider.valueProperty().addListener(new VL());
        
        // The bean is the TickerSlider itself, and the property name is fixed.
        value = new DoublePropertyBase(slider.getValue()){

            @Override
            public Object getBean() {
                return getThis();
            }

            @Override
            public String getName() {
                return "Slider Ticker Value";
            }};
        
    }
    
    public DoubleProperty getValue(){
        return value;
    }
    
    /**
     * Gives the anonymous and inner classes the outer instance, since "this" inside them is the
     * inner object.
     */
    private TickerSlider getThis(){return this;}
    
}
