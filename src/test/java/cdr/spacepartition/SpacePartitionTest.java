/*
 * Checks the PKDTree point map and the 2D and 3D bounding boxes against worked coordinates. The
 * first two tests use PKDTree as a map keyed by points: exact get, get within a per-axis tolerance
 * that returns the nearest entry, box iteration with inclusive bounds, and the usual put, remove
 * and contains results, including a write and a removal made through a box iterator. The last two
 * grow boxes over points, a segment and a mesh, and check spans, centres, containment,
 * intersection, union, expand, contract and reset.
 */
package cdr.spacepartition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Box;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point;
import cdr.mesh.datastructure.fvMesh.FVMeshFactory;
import cdr.mesh.toolkit.MeshPrimitives;
import cdr.spacepartition.boundingObjects.BoundingBox2D;
import cdr.spacepartition.boundingObjects.BoundingBox3D;
import cdr.spacepartition.kdTree.PKDTree;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class SpacePartitionTest {

	private static ArrayPoint2D p(float x, float y) {
		return new ArrayPoint2D(x, y);
	}

	private static ArrayPoint3D p(float x, float y, float z) {
		return new ArrayPoint3D(x, y, z);
	}

	/**
	 * Collects the values of every entry whose key lies in the box into a sorted set, so the
	 * result can be compared with Set.of whatever order the iterator gives.
	 */
	private static Set<String> inBox(PKDTree<String> map, Point lower, Point upper) {
		Set<String> found = new TreeSet<String>();
		for (Iterator<Map.Entry<Point, String>> it = map.iterator(lower, upper); it.hasNext();) {
			found.add(it.next().getValue());
		}
		return found;
	}

	/** Exact, within-tolerance and box lookups, in 2D and in 3D. */
	@Test
	void pointMapFindsPointsExactlyWithinToleranceAndInABox() {
		PKDTree<String> plane = new PKDTree<String>();
		plane.put(p(0, 0), "a");
		plane.put(p(1, 0), "b");
		plane.put(p(1, 1), "c");
		plane.put(p(5, 5), "d");
		assertEquals("b", plane.get(p(1, 0)));
		// The one-argument get has no tolerance: 0.01 off on x already misses.
		assertNull(plane.get(p(1.01f, 0)));
		// a (distance^2 0.17) and b (0.37) both lie within 0.7 on each axis: the nearer one wins
		assertEquals("a", plane.get(p(0.4f, 0.1f), 0.7f));
		// c at (1, 1) is 0.05 off on each axis, inside 0.1.
		assertEquals("c", plane.get(p(1.05f, 0.95f), 0.1f));
		// The nearest points, (1, 1) and (5, 5), are both 2 away on each axis, beyond the
		// tolerance of 1.
		assertNull(plane.get(p(3, 3), 1f));
		// bounds are included
		assertEquals(Set.of("a", "b"), inBox(plane, p(0, 0), p(1, 0.5f)));

		PKDTree<String> space = new PKDTree<String>();
		space.put(p(0, 0, 0), "o");
		space.put(p(1, 2, 3), "p");
		space.put(p(1, 2, -3), "q");
		assertEquals("p", space.get(p(1, 2, 3)));
		// q at (1, 2, -3) is off by 0.05, 0.02 and 0.04, each within 0.1.
		assertEquals("q", space.get(p(1.05f, 1.98f, -2.96f), 0.1f));
		// p and q are 3 away on z and o is 2 away on y, so none is within 1.
		assertNull(space.get(p(1, 2, 0), 1f));
		// q at z = -3 is below the box; o at z = 0 and p at z = 3 lie on its bounds.
		assertEquals(Set.of("o", "p"), inBox(space, p(-1, -1, 0), p(2, 2, 3)));
	}

	@Test
	void pointMapActsAsAMap() {
		PKDTree<String> map = new PKDTree<String>();
		assertTrue(map.isEmpty());
		assertNull(map.put(p(2, 3), "x"));
		// put returns the value it replaced, and a new point object with the same coordinates
		// counts as the same key.
		assertEquals("x", map.put(new ArrayPoint2D(2, 3), "y"));
		assertEquals(1, map.size());
		assertTrue(map.containsKey(p(2, 3)));
		assertTrue(map.containsValue("y"));
		assertFalse(map.containsValue("x"));

		// setting a value through a box entry writes to the map; removing through the iterator drops it
		map.put(p(4, 4), "z");
		// Only (2, 3) lies in the box; (4, 4) is outside, so after removing that one entry the
		// iterator is exhausted.
		Iterator<Map.Entry<Point, String>> it = map.iterator(p(0, 0), p(3, 3));
		Map.Entry<Point, String> entry = it.next();
		assertEquals(p(2, 3), entry.getKey());
		entry.setValue("w");
		assertEquals("w", map.get(p(2, 3)));
		it.remove();
		assertFalse(it.hasNext());
		assertFalse(map.containsKey(p(2, 3)));

		// remove returns the dropped value and null once the key is gone.
		assertEquals("z", map.remove(p(4, 4)));
		assertNull(map.remove(p(4, 4)));
		assertTrue(map.isEmpty());
	}

	/** A bounding box grows over points, segments and a mesh. */
	@Test
	void boundingBoxesGrowOverPointsSegmentsAndMeshes() {
		BoundingBox2D flat = new BoundingBox2D();
		flat.add(p(1, 2));
		flat.add(p(-1, 5));
		// Min and max are taken per axis: x runs from -1 to 1 and y from 2 to 5.
		assertEquals(p(-1, 2), flat.getMin());
		assertEquals(p(1, 5), flat.getMax());
		// The segment lowers min y to 0 and raises max x to 3.
		flat.add(new LineSegment2D(p(0, 0), p(3, 1)));
		assertEquals(p(-1, 0), flat.getMin());
		assertEquals(p(3, 5), flat.getMax());
		// 3 - (-1) = 4.
		assertEquals(4f, flat.spanX());
		// Centre of x -1 to 3 and y 0 to 5 is (1, 2.5); the call is expected to return it even
		// when given null.
		assertEquals(p(1, 2.5f), flat.getCenter(null));
		// The max corner counts as inside; x = 3.5 is beyond max x 3.
		assertTrue(flat.inside(p(3, 5)));
		assertFalse(flat.inside(p(3.5f, 1)));

		BoundingBox3D solid = new BoundingBox3D();
		// The box corners are given out of min/max order, yet the expected min (-1, 0, 3) and max
		// (1, 2, 4) show that order does not matter.
		solid.add(new MeshPrimitives().createBox(new Box(p(1, 2, 3), p(-1, 0, 4)), new FVMeshFactory().createMesh3D()));
		assertEquals(p(-1, 0, 3), solid.getMin());
		assertEquals(p(1, 2, 4), solid.getMax());
		assertEquals(1f, solid.spanZ());
		// xz keeps x and z of the 3D box, giving (-1, 3); yz keeps y and z, giving max (2, 4).
		assertEquals(p(-1, 3), solid.xz().getMin());
		assertEquals(p(2, 4), solid.yz().getMax());
	}

	@Test
	void boundingBoxesCompareUniteAndResize() {
		// Corners given as (2, 2) then (0, 0); the later getMin of (0, 0) shows they are sorted.
		BoundingBox2D a = new BoundingBox2D(p(2, 2), p(0, 0));
		BoundingBox2D b = new BoundingBox2D(p(1, 1), p(3, 4));
		BoundingBox2D c = new BoundingBox2D(p(5, 5), p(6, 6));
		// a spans 0 to 2 on both axes and b spans 1 to 3 by 1 to 4, so they overlap; c starts at
		// 5; b reaches past a, so it is not inside a.
		assertTrue(a.intersects(b));
		assertFalse(a.intersects(c));
		assertFalse(a.inside(b));

		BoundingBox2D u = new BoundingBox2D(a);
		u.union(b);
		assertEquals(p(0, 0), u.getMin());
		assertEquals(p(3, 4), u.getMax());
		assertTrue(u.inside(a));
		assertTrue(u.inside(b));
		assertEquals(p(0, 0), a.getMin()); // the copy is separate

		// expand(1) moves each side out by 1: (0, 0)-(3, 4) becomes (-1, -1)-(4, 5); contract(2)
		// then gives (1, 1)-(2, 3).
		u.expand(1);
		assertEquals(p(-1, -1), u.getMin());
		u.contract(2);
		assertEquals(p(1, 1), u.getMin());
		assertEquals(p(2, 3), u.getMax());

		// an empty box holds nothing; a reset box is empty again
		BoundingBox3D empty = new BoundingBox3D();
		assertFalse(empty.inside(p(0, 0, 0)));
		// A box made from one point has zero size yet still contains that point.
		BoundingBox3D one = new BoundingBox3D(p(1, 1, 1));
		assertTrue(one.inside(1, 1, 1));
		one.reset();
		assertFalse(one.inside(1, 1, 1));
	}
}
