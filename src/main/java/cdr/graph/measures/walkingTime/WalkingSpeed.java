package cdr.graph.measures.walkingTime;

/**
 * Tool to know the amount of time to move around space elements
 */
public class WalkingSpeed {

    /**
     * Creates a new WalkingSpeed
     */
    public WalkingSpeed() {
    }

    /**
     * Returns the time needed to walk the given distance, according to the following criteria:
     * <ul>
     * <li><b>Average walking speed:</b> 1.4 m/s.</li>
     * </ul>
     *
     * @param distance The distance to be walked
     * @return The time needed to walk the distance at the average walking speed
     */
    public static float averageWalkingSpeed(final float distance) {
        // Seconds when distance is in metres: 70 m gives 50 s. A negative distance gives a
        // negative time.
        return distance / 1.4f;
    }

}
