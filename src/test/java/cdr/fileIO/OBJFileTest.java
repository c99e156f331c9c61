/*
 * Writes OBJ text to a temporary file, parses it with OBJDocument, and checks counts, segments,
 * face index arrays and sub-meshes. It then builds a document in code, saves it and reads it back.
 * Face indices come back zero-based, and a face with no UVs or normals returns null for that array
 * rather than an empty one.
 */
package cdr.fileIO;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cdr.fileIO.obj.OBJDocument;
import cdr.fileIO.obj.OBJFace;
import cdr.fileIO.obj.OBJMesh;
import cdr.geometry.primitives.ArrayPoint3D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class OBJFileTest
{
	@TempDir
	File dir;

	// a unit square (two triangles) in group "floor" with material "wood", and a triangle above it in object "roof"
	private static final String CUBE =
			"mtllib house.mtl\n"
			+ "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nv 0.5 0.5 1\n"
			+ "vt 0 0\nvt 1 0\nvt 1 1\n"
			+ "vn 0 0 1\nvn 0 0 -1\n"
			+ "g floor\nusemtl wood\n"
			+ "f 1 2 3\n"
			+ "f 1/1 3/2 4/3\n"
			+ "o roof\nusemtl tile\n"
			+ "f 1//2 2//2 5//2\n"
			+ "f -5/-3/-1 -4/-2/-1 -1/-1/-2\n";

	/**
	 * Always writes to "in.obj", so each call replaces the previous file.
	 */
	private OBJDocument read(String text) throws IOException
	{
		File file = new File(dir, "in.obj");
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return new OBJDocument(file);
	}

	@Test
	public void readsAFileIntoSegmentsAndSubMeshes() throws IOException
	{
		OBJDocument doc = read(CUBE);
		assertEquals(5, doc.vertexCount());
		assertEquals(3, doc.uvCount());
		assertEquals(2, doc.normalCount());
		assertEquals(0.5f, doc.getVertexList().get(4).x());
		// Only two segments come from four directives, so a new segment starts with the faces that
		// follow a change. Segment 1 keeps group "floor" while taking object "roof" and material
		// "tile".
		assertEquals(2, doc.segmentCount());
		assertEquals("floor", doc.getSegmentList().get(1).getGroupName());
		assertEquals("roof", doc.getSegmentList().get(1).getObjectName());
		assertEquals("tile", doc.getSegmentList().get(1).getMaterialName());

		// the four forms of a face corner, and negative indices counted back from the end
		List<OBJFace> faces = doc.getFaceList();
		assertEquals(4, faces.size());
		// File indices start at 1, so "f 1 2 3" becomes {0, 1, 2}.
		assertArrayEquals(new int[] { 0, 1, 2 }, faces.get(0).getVertices());
		assertNull(faces.get(0).getUVs());
		assertNull(faces.get(0).getNormals());
		assertArrayEquals(new int[] { 0, 1, 2 }, faces.get(1).getUVs());
		assertNull(faces.get(1).getNormals());
		assertNull(faces.get(2).getUVs());
		assertArrayEquals(new int[] { 1, 1, 1 }, faces.get(2).getNormals());
		// Negative indices count back from the end: with 5 vertices, −5 → 0, −4 → 1 and −1 → 4;
		// with 3 UVs, −3 → 0; with 2 normals, −1 → 1 and −2 → 0.
		assertArrayEquals(new int[] { 0, 1, 4 }, faces.get(3).getVertices());
		assertArrayEquals(new int[] { 0, 1, 2 }, faces.get(3).getUVs());
		assertArrayEquals(new int[] { 1, 1, 0 }, faces.get(3).getNormals());

		// getMesh fills the mesh passed in and returns it as a general mesh type, hence the cast.
		OBJMesh all = (OBJMesh) doc.getMesh(new OBJMesh());
		assertEquals(5, all.vertexCount());
		assertEquals(4, all.faceCount());

		// the floor uses vertices 1 to 4 only; the roof 1, 2 and 5, renumbered 0, 1, 2
		OBJMesh floor = (OBJMesh) doc.getSubMeshFromMaterial("wood", null);
		assertEquals(4, floor.vertexCount());
		assertEquals(2, floor.faceCount());
		OBJMesh roof = (OBJMesh) doc.getSubMeshFromObject("roof", null);
		assertEquals(3, roof.vertexCount());
		// Roof face 1 uses file vertices 1, 2 and 5, renumbered 0, 1 and 2; vertex 2 is the apex
		// at z = 1.
		assertArrayEquals(new int[] { 0, 1, 2 }, roof.getFace(1).getVertices());
		assertEquals(1f, roof.getVertex(2).z());
		// The group is never changed after "g floor", so the roof faces belong to it too, giving
		// 4.
		assertEquals(4, ((OBJMesh) doc.getSubMeshFromGroup("floor", null)).faceCount());
		// An unknown group gives an empty mesh, not null.
		assertEquals(0, ((OBJMesh) doc.getSubMeshFromGroup("attic", null)).faceCount());
		assertThrows(FileNotFoundException.class, () -> new OBJDocument(new File(dir, "missing.obj")));
	}

	@Test
	public void writesADocumentThatReadsBack() throws IOException
	{
		OBJDocument doc = new OBJDocument();
		doc.addMaterialLibrary("a.mtl");
		doc.addMaterialLibrary("b.mtl");
		doc.addVertex(new ArrayPoint3D(0, 0, 0));
		// addVertex takes either a point or three coordinates.
		doc.addVertex(2, 0, 0);
		doc.addVertex(0, 3, 0);
		doc.addVertex(0, 0, 4);
		doc.addUV(0, 0);
		doc.addNormal(0, 0, 1);
		doc.setGroup("base");
		// Null UVs and normals write a face with vertex indices only, and it reads back with null
		// UVs.
		doc.addFace(new OBJFace(new int[] { 0, 1, 2 }, null, null));
		doc.setMaterial("red");
		// Changing the material after the first face starts a second segment, which keeps group
		// "base".
		doc.addFace(new OBJFace(new int[] { 0, 1, 3 }, new int[] { 0, 0, 0 }, new int[] { 0, 0, 0 }));
		File file = new File(dir, "out.obj");
		doc.save(file);

		OBJDocument back = new OBJDocument(file);
		assertEquals(Arrays.asList("a.mtl", "b.mtl"), back.getMaterialLibrary());
		assertEquals(4, back.vertexCount());
		assertEquals(3f, back.getVertexList().get(2).y());
		assertEquals(4f, back.getVertexList().get(3).z());
		assertEquals(1, back.uvCount());
		assertEquals(1f, back.getNormalList().get(0).dz());
		assertEquals(2, back.segmentCount());
		assertEquals("base", back.getSegmentList().get(1).getGroupName());
		assertEquals("red", back.getSegmentList().get(1).getMaterialName());
		assertArrayEquals(new int[] { 0, 1, 2 }, back.getFaceList().get(0).getVertices());
		assertNull(back.getFaceList().get(0).getUVs());
		assertArrayEquals(new int[] { 0, 1, 3 }, back.getFaceList().get(1).getVertices());
		assertArrayEquals(new int[] { 0, 0, 0 }, back.getFaceList().get(1).getNormals());
	}
}
