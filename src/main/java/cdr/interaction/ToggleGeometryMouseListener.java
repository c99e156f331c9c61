/*
 * On a click that passes the filter (left button by default), asks the model what lies under the
 * cursor and, on a hit, queues toggle for that object through GLFramework.runLater and consumes
 * the event. Picking runs at once on the calling thread, and a miss does nothing.
 */
package cdr.interaction;

import cdr.interaction.data.pick.MousePickData;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.PickResult;
import cdr.interaction.model.toggle.ToggleGeometryModel;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.listener.MouseEventFilter;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;

import java.util.ConcurrentModificationException;

public class ToggleGeometryMouseListener<T> extends SimpleMouseListener{

	private final ToggleGeometryModel<T> model;
	private final MouseEventFilter toggleFilter;
	
	public ToggleGeometryMouseListener(
			ToggleGeometryModel<T> model, 
			int priority, 
			MouseEventFilter toggleFilter){
	
		super(priority);
		this.model = model;
		this.toggleFilter = toggleFilter;
	
	}
	
	public ToggleGeometryMouseListener(ToggleGeometryModel<T> model, int priority){
		this(model,priority,new ToggleFilter());
	}

	@Override
	public void mouseClicked(MouseEvent ev) {
		
		if(toggleFilter.filter(ev)){
			
			PickData pickData = new MousePickData(ev);
			
			try{
				model.test(pickData);
			} catch(ConcurrentModificationException exception){
				// The exception message is printed, and the pick result is still used.
				System.out.println(exception.getMessage());	
			}
			
			final PickResult pickResult = pickData.getResult();
			
			// A miss leaves the event unconsumed for lower-priority listeners.
			if(pickResult.getObject() != null){
				
				GLFramework.runLater(new Runnable(){

					@Override
					public void run() {
						
						// Unchecked cast to the model's element type, made when the deferred task
						// runs.
						model.toggle((T) pickResult.getObject());
						
					}});
				
				ev.consume();
				
			}
		}
	}
	
	private static class ToggleFilter implements MouseEventFilter{

		@Override
		public boolean filter(MouseEvent event) {
			if(event.getButton() == MouseButton.LEFT){
				return true;
			}
			return false;
		}
		
	}
	
}
