/*
 * Routes clicks to a selection model. The deselect filter (right button by default) is checked
 * first; it calls deSelect and consumes the event only if that returns true. Otherwise the select
 * filter (left button by default) picks under the cursor, and a hit queues select through
 * GLFramework.runLater. A miss deselects at once unless a subclass makes deSelectOnEmptyPick
 * return false. Selection is deferred, but deselection runs on the calling thread.
 */
package cdr.interaction;

import cdr.interaction.data.pick.MousePickData;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.PickResult;
import cdr.interaction.model.select.SelectGeometryModel;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.listener.MouseEventFilter;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;

import java.util.ConcurrentModificationException;

public class SelectGeometryMouseListener<T> extends SimpleMouseListener{

	private final SelectGeometryModel<T> model;
	private final MouseEventFilter selectFilter;
	private final MouseEventFilter deselectFilter;
	
	public SelectGeometryMouseListener(
			SelectGeometryModel<T> model, 
			int priority, 
			MouseEventFilter selectFilter, 
			MouseEventFilter deselectFilter){
	
		super(priority);
		this.model = model;
		this.selectFilter = selectFilter;
		this.deselectFilter = deselectFilter;
	
	}
	
	public SelectGeometryMouseListener(SelectGeometryModel<T> model, int priority){
		this(model,priority,new SelectFilter(),new DeselectFilter());
	}
	
	
	@Override
	public void mouseClicked(MouseEvent ev) {
		
		// Checked before the select filter, so if custom filters both accept one event, only
		// deselect runs.
		if(deselectFilter.filter(ev)){
		
			if(model.deSelect()){
				ev.consume();
			}
			
		}else if(selectFilter.filter(ev)){
			
			PickData pickData = new MousePickData(ev);
			
			try{
			model.test(pickData);
			} catch(ConcurrentModificationException exception){
			// The exception message is printed, and the pick result is still read.
			System.out.println(exception.getMessage());	
			}
			
			final PickResult pickResult = pickData.getResult();
			
			if(pickResult.getObject() != null){
				
				GLFramework.runLater(new Runnable(){

					@Override
					public void run() {
						
						model.select((T) pickResult.getObject());
					
					}});
				
				ev.consume();
				
			}else if(deSelectOnEmptyPick() && model.deSelect()){
				ev.consume();
			}

		}
		
	}

	/**
	 * Hook for subclasses; returning false keeps the current selection when a select click hits
	 * nothing.
	 */
	protected boolean deSelectOnEmptyPick(){return true;}
	
	private static class SelectFilter implements MouseEventFilter{

		@Override
		public boolean filter(MouseEvent event) {
			if(event.getButton() == MouseButton.LEFT){
				return true;
			}
			return false;
		}
		
	}
	
	private static class DeselectFilter implements MouseEventFilter{

		@Override
		public boolean filter(MouseEvent event) {
			if(event.getButton() == MouseButton.RIGHT){
				return true;
			}
			return false;
		}
		
	}
	
}
