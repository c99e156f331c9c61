// Small stand-in for the outside library fileIO.dxf (a DXF reader and writer), written for this project
// with only the members cdr calls.
package fileIO.dxf;

import java.util.ArrayList;
import java.util.List;

/** A mesh read from a DXF file: vertex positions {x,y,z} and faces as 0-based indices into them. */
public class MeshData {
    final List<float[]> vertices = new ArrayList<>();
    final List<int[]> faces = new ArrayList<>();

    public List<float[]> getVertices() {
        return vertices;
    }

    /** A repeated last index marks a face with one side fewer (a triangular 3DFACE). */
    public List<int[]> getFaces() {
        return faces;
    }
}
