/*
 * On a click that passes the filter (right button by default), asks the model what lies under the
 * cursor and, if something was hit, queues its removal through GLFramework.runLater and consumes
 * the event. The pick runs at once on the calling thread; only the removal is deferred.
 */
package cdr.interaction;

import cdr.interaction.data.pick.MousePickData;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.PickResult;
import cdr.interaction.model.remove.RemoveGeometryModel;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.listener.MouseEventFilter;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;

import java.util.ConcurrentModificationException;

public class RemoveGeometryMouseListener<T> extends SimpleMouseListener {

	private final RemoveGeometryModel<T> model;
	private final MouseEventFilter filter;
	
	public RemoveGeometryMouseListener(RemoveGeometryModel<T> model, int priority, MouseEventFilter filter){
		super(priority);
		this.model = model;
		this.filter = filter;
	}
	
	public RemoveGeometryMouseListener(RemoveGeometryModel<T> model, int priority){
		this(model,priority,new Filter());
	}
	
	@Override
	public void mouseClicked(final MouseEvent event){
		
		if(filter.filter(event)){
			
			PickData pickData = new MousePickData(event);
			
			try{
			// A ConcurrentModificationException here is swallowed, and the result is read as it
			// stands.
			model.test(pickData);
			}catch(ConcurrentModificationException e){}
			
			final PickResult result = pickData.getResult();
		
			// An empty pick leaves the event unconsumed for other listeners.
			if(result.getObject() != null){

				GLFramework.runLater(new Runnable(){

					@Override
					public void run() {

						// Unchecked cast of the picked object to the model's element type.
						model.remove((T) result.getObject());

				}});
				
				event.consume();
				
			}
		}
		
	}
	
	private static class Filter implements MouseEventFilter{

		@Override
		public boolean filter(MouseEvent event) {
			if(event.getButton() == MouseButton.RIGHT){
				return true;
			}
			return false;
		}
		
	}
	
}
