/*
 * Exercises the iterable views: filtering by a selection, adapting elements, ranges, flattening
 * nested lists and iterators, and casting element types. It also checks linear interpolation with
 * and without clamping, and that reseeding the shared random generator replays its values. EVEN
 * and NAME hold no state, so the tests reuse them freely, and list drains any iterable into an
 * ArrayList so that results can be compared with Arrays.asList.
 */
package cdr.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import cdr.collections.adapter.Adapter;
import cdr.collections.iterable.IterableAdapter;
import cdr.collections.iterable.IterableComposite;
import cdr.collections.iterable.IterableRange;
import cdr.collections.iterable.IterableSubtype;
import cdr.collections.iterable.IterableSupertype;
import cdr.collections.iterable.NestedIterable;
import cdr.collections.iterable.SubsetIterable;
import cdr.collections.iterable.SubsetIterableAdapter;
import cdr.collections.map.LinearInterpolationScalarMap;
import cdr.collections.selection.Selection;
import cdr.util.RandomUtil;

/** Iterable views, adapters and scalar maps. */
class CollectionsTest {

	private static final Selection<Integer> EVEN = new Selection<Integer>() {
		@Override
		public boolean contains(Integer i) {
			// Odd negatives give a remainder of -1, so they are rejected just like odd positives.
			return i % 2 == 0;
		}
	};

	private static final Adapter<Integer, String> NAME = new Adapter<Integer, String>() {
		@Override
		public String adapt(Integer i) {
			return "#" + i;
		}
	};

	private static <T> List<T> list(Iterable<T> iterable) {
		List<T> list = new ArrayList<>();
		for (T t : iterable)
			list.add(t);
		return list;
	}

	@Test
	void subsetIterableKeepsOnlyWhatItsSelectionContains() {
		List<Integer> numbers = Arrays.asList(1, 2, 3, 4, 5, 6);
		assertEquals(Arrays.asList(2, 4, 6), list(new SubsetIterable<>(numbers, EVEN)));
		assertEquals(Arrays.asList("#2", "#4", "#6"), list(new SubsetIterableAdapter<>(numbers, EVEN, NAME)));
		assertTrue(list(new SubsetIterable<>(Arrays.asList(1, 3), EVEN)).isEmpty());
		// hasNext may be asked any number of times
		Iterator<Integer> it = new SubsetIterable<>(numbers, EVEN).iterator();
		assertTrue(it.hasNext());
		assertTrue(it.hasNext());
		assertEquals(Integer.valueOf(2), it.next());
	}

	@Test
	void adaptedNestedAndRangeViews() {
		assertEquals(Arrays.asList("#1", "#2"), list(new IterableAdapter<>(Arrays.asList(1, 2), NAME)));
		// Both ends of the range are included, so 3 to 5 gives three values and 7 to 7 gives one.
		assertEquals(Arrays.asList(3, 4, 5), list(new IterableRange(3, 5)));
		assertEquals(Arrays.asList(7), list(new IterableRange(7, 7)));
		try {
			// A start past the end is rejected when the range is built, not when it is iterated.
			new IterableRange(5, 3);
			fail();
		} catch (IllegalArgumentException expected) {
		}

		// lists within lists, at any depth, flatten in order; empty ones are skipped
		List<Object> nested = Arrays.<Object>asList(1, Arrays.asList(2, Arrays.asList(3, 4)), Collections.emptyList(), 5);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), list(new IterableComposite<Integer>(nested)));

		// each outer element opens an inner iterator
		Adapter<Integer, Iterator<Integer>> upTo = new Adapter<Integer, Iterator<Integer>>() {
			@Override
			public Iterator<Integer> adapt(Integer n) {
				return new IterableRange(1, n).iterator();
			}
		};
		// The inner iterators run 1 to 1, then 1 to 2, then 1 to 3, and their values come out one
		// after another.
		assertEquals(Arrays.asList(1, 1, 2, 1, 2, 3), list(new NestedIterable<>(Arrays.asList(1, 2, 3), upTo)));
		Adapter<Integer, Iterator<Integer>> evensOnly = new Adapter<Integer, Iterator<Integer>>() {
			@Override
			public Iterator<Integer> adapt(Integer n) {
				return new SubsetIterable<>(Arrays.asList(n), EVEN).iterator();
			}
		};
		// Odd outer elements give empty inner iterators, and these add nothing.
		assertEquals(Arrays.asList(2, 4), list(new NestedIterable<>(Arrays.asList(1, 2, 3, 4, 5), evensOnly)));

		List<Number> numbers = Arrays.<Number>asList(1, 2);
		// Each Number is cast to Integer, which succeeds here because every element is an Integer.
		List<Integer> asIntegers = list(new IterableSubtype<Number, Integer>(numbers));
		assertEquals(Integer.valueOf(3), asIntegers.get(0) + asIntegers.get(1));
		assertEquals(numbers, list(new IterableSupertype<Integer, Number>(Arrays.asList(1, 2))));
	}

	@Test
	void scalarMapAndRandomNumbers() {
		LinearInterpolationScalarMap.SimpleFloat map = new LinearInterpolationScalarMap.SimpleFloat(0, 10, 0, 100);
		// 2.5 is a quarter of the way across 0 to 10, which maps to 25 in 0 to 100.
		assertEquals(25f, map.get(2.5f), 1e-5f);
		// 20 lies past the input range and is clamped to the top of the output.
		assertEquals(100f, map.get(20f), 1e-5f);
		map.setClampValues(false);
		// Without clamping, 20 / 10 * 100 = 200.
		assertEquals(200f, map.get(20f), 1e-5f);
		// a reversed input range maps backwards; an empty one gives the middle of the output
		assertEquals(75f, new LinearInterpolationScalarMap.SimpleFloat(10, 0, 0, 100).get(2.5f), 1e-5f);
		assertEquals(0.5f, new LinearInterpolationScalarMap.SimpleFloat(3, 3).get(8f), 1e-5f);

		RandomUtil random = RandomUtil.getInstance();
		random.setSeed(7);
		float first = random.random(2, 5);
		float second = random.random(10);
		assertTrue(first >= 2 && first < 5);
		assertTrue(second >= 0 && second < 10);
		assertNotEquals(first, second);
		// Reseeding with the same value makes the same calls, in the same order, return the same
		// numbers.
		random.setSeed(7);
		assertEquals(first, random.random(2, 5));
		assertEquals(second, random.random(10));
		// The one shared instance holds the seed, so draws made by other code between the calls
		// would shift the values.
		assertSame(random, RandomUtil.getInstance());
	}
}
