package cdr.geometry.primitives;

/**
 * A tetrahedron, a four-faced three-dimensional shape. Represented by a {@link Triangle3D}
 * and the {@link Point3D} of the fourth vertex.
 */
public class Tetrahedron {

	private final Triangle3D triangle;
	private final Point3D apex;

	public Tetrahedron(Triangle3D triangle, Point3D apex) {
		this.triangle = triangle;
		this.apex = apex;
	}

	/**
	 * The volume is area * signed height / 3, so its sign tells which side of the triangle's plane
	 * the apex is on. Area 6 and height 3 give 6.
	 */
	public float getSignedVolume() {
		float volume;
		float area = triangle.getArea();
		// A zero area returns 0 before any plane is built from the flat triangle.
		if (area == 0) {
			return 0;
		}
		Plane3D plane = triangle.getPlane3D();
		float height = plane.getSignedDistance(apex);
		volume = (area * height) / 3;
		// A NaN volume throws instead of being returned.
		if (Float.isNaN(volume)) {
			throw new RuntimeException("Volume not a number");
		}
		return volume;
	}

	/**
	 * Calculates the volume of the Tetrahedron by multiplying the area of the triangle by its perpendicular
	 * distance from the apex, and dividing by three. The triangle area is calculated using the
	 * cross-product formula.
	 *
	 */
	public float getVolume() {
		return Math.abs(getSignedVolume());
	}
}
