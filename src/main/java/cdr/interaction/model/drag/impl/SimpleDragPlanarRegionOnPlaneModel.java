/*
 * Builds drag models whose interactables are planar regions by passing the base
 * DragPlanarRegionOnPlaneModel a newly made SimpleGeometryAdapter typed on the same region type as
 * the interactables. The generic class and every nested class stay abstract. The nested classes
 * only fix the type parameter to one concrete primitive, so a subclass still has to be written
 * before a model can be created.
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
import cdr.interaction.model.drag.DragPlanarRegionOnPlaneModel;

public abstract class SimpleDragPlanarRegionOnPlaneModel<T extends PlanarRegion> extends DragPlanarRegionOnPlaneModel<T> {

	/**
	 * Each instance gets its own adapter, so no adapter is shared between models. The
	 * interactables iterable is forwarded as given.
	 */
	public SimpleDragPlanarRegionOnPlaneModel(Iterable<? extends T> interactables) {
		super(new SimpleGeometryAdapter<T>(), interactables);
	}

	/**
	 * The nested variants differ only in the region type they fix: 2D and 3D polygons with or
	 * without holes, 2D and 3D circles, rectangles and planes.
	 */
	public static abstract class P2D extends SimpleDragPlanarRegionOnPlaneModel<Polygon2D> {
    	public P2D(Iterable<? extends Polygon2D> interactables) {
    		super(interactables);
    	}
	}

	public static abstract class P2DWH extends SimpleDragPlanarRegionOnPlaneModel<Polygon2DWithHoles> {
		public P2DWH(Iterable<? extends Polygon2DWithHoles> interactables) {
			super(interactables);
		}
	}

	public static abstract class P3D extends SimpleDragPlanarRegionOnPlaneModel<Polygon3D> {
		public P3D(Iterable<? extends Polygon3D> interactables) {
			super(interactables);
		}
	}

	public static abstract class P3DWH extends SimpleDragPlanarRegionOnPlaneModel<Polygon3DWithHoles> {
		public P3DWH(Iterable<? extends Polygon3DWithHoles> interactables) {
			super(interactables);
		}
	}

	public static abstract class C2D extends SimpleDragPlanarRegionOnPlaneModel<Circle2D> {
		public C2D(Iterable<? extends Circle2D> interactables) {
			super(interactables);
		}
	}

	public static abstract class C3D extends SimpleDragPlanarRegionOnPlaneModel<Circle3D> {
		public C3D(Iterable<? extends Circle3D> interactables) {
			super(interactables);
		}
	}

	public static abstract class R extends SimpleDragPlanarRegionOnPlaneModel<Rectangle2D> {
		public R(Iterable<? extends Rectangle2D> interactables) {
			super(interactables);
		}
	}

	public static abstract class P extends SimpleDragPlanarRegionOnPlaneModel<Plane3D> {
		public P(Iterable<? extends Plane3D> interactables) {
			super(interactables);
		}
	}
}
