package cdr.interaction.model.insert;

import cdr.interaction.data.insert.InsertData;

/**
 * Model used to insert a geometry into a scene based upon 3D and/or 2D events.
 */
public interface InsertGeometryModel {

	/**
	 * Implementations decide from data where to insert and what to insert.
	 */
	void insert(InsertData data);

}
