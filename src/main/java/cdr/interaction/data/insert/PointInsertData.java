/*
 * Places an insert by projecting one fixed point onto the target plane or line; a geometry
 * projector is created on first use and kept for later calls.
 */
package cdr.interaction.data.insert;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.toolkit.project.GeometryProject;
import cdr.interaction.data.pick.PickData;
import cdr.interaction.data.pick.PointPickData;

public class PointInsertData implements InsertData {
	private final Point point;
	private GeometryProject gp;
	public PointInsertData(Point point) {
		this.point = point;
	}
	@Override
	public Point3D getInsertPosition(Plane3D plane, Point3D result) {
		// A null result is replaced by a fresh point here, so the projection always has a target
		// to write into.
		if(result == null)
			result = new ArrayPoint3D();
		if(gp == null)
			gp = new GeometryProject();
		return gp.projectPointOnPlane(plane, point, result);
	}
	@Override
	public Point3D getInsertPosition(Line3D line, Point3D result) {
		if(gp == null)
			gp = new GeometryProject();
		return gp.projectPointOnLine(line, point, result);
	}
	public PickData getNewPickData() {
		return new PointPickData(point);
	}

}
