// Small stand-in for the outside library com.savarese.spatial (libsavarese-spatial), written for this
// project with only the members cdr calls.
package com.savarese.spatial;

public interface Point<Coord extends Comparable<? super Coord>> {
    Coord getCoord(int dimension);

    int getDimensions();
}
