/*
 * Lets the user drag a picked object with the mouse. A press that passes the filter (left button
 * by default) asks the model what lies under the cursor, and the hit becomes the held object
 * together with its pick offset. Drags send the object and offset to placeInMotion, and the
 * release sends them to placeDrop; both are deferred through GLFramework.runLater, and the release
 * then clears the held object. While an object is held, presses are ignored, and every event this
 * listener handles is consumed.
 */
package cdr.interaction;

import cdr.geometry.primitives.Vector3D;
import cdr.interaction.data.pick.MousePickData;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.PickResult;
import cdr.interaction.data.place.MousePlaceData;
import cdr.interaction.model.drag.DragGeometryModel;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.listener.MouseEventFilter;
import cdr.joglFramework.event.listener.impl.SimpleMouseListener;
import cdr.joglFramework.frame.GLFramework;

import java.util.ConcurrentModificationException;

public class DragGeometryMouseListener<T> extends SimpleMouseListener{

	private final DragGeometryModel<T> model;
	/**
	 * Non-null only between a press that picked something and the next release.
	 */
	private T selected;
	private Vector3D offset;
	
	private final MouseEventFilter filter; 
	
	public DragGeometryMouseListener(DragGeometryModel<T> model,int priority, MouseEventFilter filter){
		super(priority);
		this.model = model;
		this.filter = filter;
	}
	
	public DragGeometryMouseListener(DragGeometryModel<T> model,int priority){
		this(model,priority,new Filter());
	}
	
	@Override
	public void mouseDragged(final MouseEvent ev) {
		
		if(selected != null){

			
			// Copied to a final local because the deferred task runs later, and by then the field
			// may already be null after a release.
			final T s = selected;
			
			GLFramework.runLater(new Runnable(){

				@Override
				public void run() {
					model.placeInMotion(new MousePlaceData<T>(s,ev,offset));
				}});

			
			ev.consume();

			
		}
	}
	
    @Override
    public void mousePressed(MouseEvent ev) {
        
    	if(selected == null && filter.filter(ev)){
    		
    		PickData pickData = new MousePickData(ev);
    		
    		// A ConcurrentModificationException during picking is swallowed, and whatever result
    		// the pick data holds is used.
    		try{
    		model.test(pickData);
    		}catch(ConcurrentModificationException e){}
    		PickResult pickResult = pickData.getResult();
    		
    		// Unchecked cast; a null object means nothing was hit, and the press is left
    		// unconsumed.
    		selected = (T) pickResult.getObject();
    		
    		if(selected != null){
    			
    			offset = pickResult.getOffset();
    			
    			// The model is told of the pick at once on this thread, while motion and drop are
    			// deferred.
    			model.picked(selected);
    			
    			ev.consume();
    			
    		}
    	
    	}
    	
    }
	
    @Override
	public void mouseReleased(final MouseEvent ev) {

		if(selected != null){
		
			
			final T s = selected;

			
			GLFramework.runLater(new Runnable(){

				@Override
				public void run() {
					
					model.placeDrop(new MousePlaceData<T>(s,ev,offset));
				}});
			
					
			// Cleared right away, so the deferred drop relies on the captured local and not on the
			// field.
			selected = null;
			
			ev.consume();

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
