/*
 * On a click that passes the filter (left button by default), queues model.insert with the click's
 * data through GLFramework.runLater and consumes the event; clicks that fail the filter are left
 * for other listeners.
 */
package cdr.interaction;

import cdr.interaction.data.insert.MouseInsertData;
import cdr.interaction.model.insert.InsertGeometryModel;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.listener.MouseEventFilter;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;

public class InsertGeometryMouseListener extends SimpleMouseListener {

	private final InsertGeometryModel model;
	private final MouseEventFilter filter;
	
	public InsertGeometryMouseListener(InsertGeometryModel model, int priority, MouseEventFilter filter){
		super(priority);
		this.model = model;
		this.filter = filter;
	}
	
	public InsertGeometryMouseListener(InsertGeometryModel model, int priority){
		this(model,priority,new Filter());
	}
	
	@Override
	public void mouseClicked(final MouseEvent e) {
		
		if(filter.filter(e)){
		
			GLFramework.runLater(new Runnable(){

				@Override
				public void run() {

					model.insert(new MouseInsertData(e));

				}});
		

			// Consumed at once, so the outcome of the deferred insert has no effect on it.
			e.consume();

		}
	
	}
	
	private static class Filter implements MouseEventFilter{

		@Override
		public boolean filter(MouseEvent event) {
			if(event.getButton() == MouseButton.LEFT){
				return true;
			}
			return false;
		}
		
	}

	
}
