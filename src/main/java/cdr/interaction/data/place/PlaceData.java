package cdr.interaction.data.place;

import cdr.geometry.primitives.Vector3D;
import cdr.interaction.data.insert.InsertData;

/**
 * A interface which defines an object which contains data relevant to an
 * insertion event.
 * 
 *
 * @param <T> the object type
 */
public interface PlaceData<T> extends InsertData {
	
	/**
	 * Gets the offset that is applied to the computed insert position.
	 * 
	 * @return the offset vector
	 */
	Vector3D getOffset();
	
	/**
	 * Gets the select object.
	 * @return the object
	 */
	T getObject();

}
