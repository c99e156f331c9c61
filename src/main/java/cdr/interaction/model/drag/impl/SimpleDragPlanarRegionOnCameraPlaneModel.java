/*
 * Specialises the camera-plane planar-region drag model to geometry read through a
 * SimpleGeometryAdapter, so callers supply only the regions and a GLCamera. The generic
 * constructor makes one adapter per instance and forwards the iterable and camera untouched. The
 * eight abstract nested classes each fix T to one PlanarRegion type: 2D and 3D polygons with and
 * without holes, 2D and 3D circles, Rectangle2D and Plane3D. They only forward both arguments.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Circle3D;
import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Rectangle2D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragPlanarRegionOnCameraPlaneModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class SimpleDragPlanarRegionOnCameraPlaneModel<T extends PlanarRegion> extends DragPlanarRegionOnCameraPlaneModel<T>{

	public SimpleDragPlanarRegionOnCameraPlaneModel(Iterable<? extends T> interactables, GLCamera camera) {
		// The adapter's type argument is inferred through the diamond, and the camera is passed
		// after the adapter and iterable without being read or copied here.
		super(new SimpleGeometryAdapter<>(), interactables, camera);
	}
	
	
	public static abstract class P2D extends SimpleDragPlanarRegionOnCameraPlaneModel<Polygon2D>{

		public P2D(Iterable<? extends Polygon2D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class P2DWH extends SimpleDragPlanarRegionOnCameraPlaneModel<Polygon2DWithHoles>{

		public P2DWH(Iterable<? extends Polygon2DWithHoles> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	
	public static abstract class P3D extends SimpleDragPlanarRegionOnCameraPlaneModel<Polygon3D>{

		public P3D(Iterable<? extends Polygon3D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class P3DWH extends SimpleDragPlanarRegionOnCameraPlaneModel<Polygon3DWithHoles>{

		public P3DWH(Iterable<? extends Polygon3DWithHoles> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	

	/**
	 * Circle variants follow the same pattern as the polygon ones, passing the same camera
	 * reference on to the superclass.
	 */
	public static abstract class C2D extends SimpleDragPlanarRegionOnCameraPlaneModel<Circle2D>{

		public C2D(Iterable<? extends Circle2D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class C3D extends SimpleDragPlanarRegionOnCameraPlaneModel<Circle3D>{

		public C3D(Iterable<? extends Circle3D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	
	/**
	 * R and P fall outside the polygon and circle groups: Rectangle2D has no 3D partner here, and
	 * Plane3D has no 2D partner, yet both still take the camera.
	 */
	public static abstract class R extends SimpleDragPlanarRegionOnCameraPlaneModel<Rectangle2D>{

		public R(Iterable<? extends Rectangle2D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class P extends SimpleDragPlanarRegionOnCameraPlaneModel<Plane3D>{

		public P(Iterable<? extends Plane3D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
}
