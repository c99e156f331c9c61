package cdr.interaction.model.drag;

import cdr.interaction.data.place.PlaceData;
import cdr.interaction.model.pick.PickGeometryModel;

/**
 * A model representing dragging interactions within the geometry library.
 * 
 *
 * @param <T> the instance type.
 */
public interface DragGeometryModel<T> extends PickGeometryModel {

	//state changes
	/**
	 * A drag has begun
	 * @param picked the picked geometry
	 */
	default void picked(T picked){}
	/**
	 * A drag is in progress.
	 * @param placeData the data relevant to the drag interaction
	 */
	void placeInMotion(PlaceData<T> placeData);
	/**
	 * The drag has ended.
	 * @param placeData the data relevant to the drag interaction
	 */
	default void placeDrop(PlaceData<T> placeData){}

}
