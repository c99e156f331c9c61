// Small stand-in for the outside library fileIO.dxf (a DXF reader and writer), written for this project
// with only the members cdr calls. ASCII DXF only. The document keeps each entity as its group code/value
// pairs: the add methods make them, save writes them out, the constructors read them in, and the getters
// interpret them. It writes a LAYER table (colour as ACI group 62 and true colour group 420) and LINE,
// POINT, CIRCLE, 3D POLYLINE, polyface mesh POLYLINE and TEXT entities; it also reads LWPOLYLINE, 2D
// POLYLINE and 3DFACE. Mesh faces with more than four corners are written as triangle fans.
package fileIO.dxf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DxfDocument {
    /** RGB of the AutoCAD colour indices 1 to 9; other indices read as white. */
    private static final int[][] ACI = {null, {255, 0, 0}, {255, 255, 0}, {0, 255, 0}, {0, 255, 255},
            {0, 0, 255}, {255, 0, 255}, {255, 255, 255}, {128, 128, 128}, {192, 192, 192}};

    private static final class Ent {
        final String type;
        final List<Integer> codes = new ArrayList<>();
        final List<String> values = new ArrayList<>();
        final List<Ent> vertices = new ArrayList<>(); // the VERTEX records of a POLYLINE

        Ent(String type) {
            this.type = type;
        }

        Ent add(int code, Object value) {
            codes.add(code);
            values.add(String.valueOf(value));
            return this;
        }

        Ent pt(int code, double x, double y, double z) {
            return add(code, x).add(code + 10, y).add(code + 20, z);
        }

        String str(int code, String def) {
            int i = codes.indexOf(code);
            return i < 0 ? def : values.get(i);
        }

        double num(int code, double def) {
            String s = str(code, null);
            return s == null ? def : Double.parseDouble(s);
        }

        float[] pt(int code) {
            return new float[]{(float) num(code, 0), (float) num(code + 10, 0), (float) num(code + 20, 0)};
        }

        int flags() {
            return (int) num(70, 0);
        }
    }

    private final List<String> layerNames = new ArrayList<>();
    private final List<int[]> layerColors = new ArrayList<>();
    private final List<Ent> ents = new ArrayList<>();

    public DxfDocument() {
    }

    public DxfDocument(File file) {
        this(open(file));
    }

    public DxfDocument(InputStream in) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String section = "";
            Ent cur = null;
            while (true) {
                String c = r.readLine();
                String v = c == null ? null : r.readLine();
                if (v != null && !c.trim().equals("0")) {
                    if (cur != null) {
                        cur.add(Integer.parseInt(c.trim()), v.trim());
                    }
                    continue;
                }
                if (cur != null) {
                    if (cur.type.equals("SECTION")) {
                        section = cur.str(2, "");
                    } else if (cur.type.equals("ENDSEC")) {
                        section = "";
                    } else if (cur.type.equals("LAYER") && section.equals("TABLES")) {
                        String rgb = cur.str(420, null);
                        int aci = Math.abs((int) cur.num(62, 7));
                        addLayer(cur.str(2, "0"), rgb != null ? rgb(Integer.parseInt(rgb))
                                : aci < ACI.length && aci > 0 ? ACI[aci] : ACI[7]);
                    } else if (cur.type.equals("VERTEX") && section.equals("ENTITIES")) {
                        if (!ents.isEmpty()) {
                            ents.get(ents.size() - 1).vertices.add(cur);
                        }
                    } else if (section.equals("ENTITIES") && !cur.type.equals("SEQEND")) {
                        ents.add(cur);
                        layer(cur.str(8, "0"), null);
                    }
                }
                if (v == null) {
                    break;
                }
                cur = new Ent(v.trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        StringBuilder sb = new StringBuilder();
        pair(sb, 0, "SECTION").pair(sb, 2, "TABLES").pair(sb, 0, "TABLE").pair(sb, 2, "LAYER");
        pair(sb, 70, layerNames.size());
        for (int i = 0; i < layerNames.size(); i++) {
            int[] c = layerColors.get(i);
            pair(sb, 0, "LAYER").pair(sb, 2, layerNames.get(i)).pair(sb, 70, 0).pair(sb, 62, aci(c));
            pair(sb, 6, "CONTINUOUS").pair(sb, 420, (c[0] << 16) | (c[1] << 8) | c[2]);
        }
        pair(sb, 0, "ENDTAB").pair(sb, 0, "ENDSEC").pair(sb, 0, "SECTION").pair(sb, 2, "ENTITIES");
        for (Ent e : ents) {
            write(sb, e);
            for (Ent v : e.vertices) {
                write(sb, v);
            }
            if (e.type.equals("POLYLINE")) {
                pair(sb, 0, "SEQEND").pair(sb, 8, e.str(8, "0"));
            }
        }
        pair(sb, 0, "ENDSEC").pair(sb, 0, "EOF");
        try {
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(StringBuilder sb, Ent e) {
        pair(sb, 0, e.type);
        for (int i = 0; i < e.codes.size(); i++) {
            pair(sb, e.codes.get(i), e.values.get(i));
        }
    }

    private DxfDocument pair(StringBuilder sb, int code, Object value) {
        sb.append(code).append("\r\n").append(value).append("\r\n");
        return this;
    }

    private static int[] rgb(int trueColor) {
        return new int[]{(trueColor >> 16) & 255, (trueColor >> 8) & 255, trueColor & 255};
    }

    /** The nearest of the colour indices 1 to 9. */
    private static int aci(int[] c) {
        int best = 7;
        int bestD = Integer.MAX_VALUE;
        for (int i = 1; i < ACI.length; i++) {
            int d = 0;
            for (int k = 0; k < 3; k++) {
                d += (c[k] - ACI[i][k]) * (c[k] - ACI[i][k]);
            }
            if (d < bestD) {
                best = i;
                bestD = d;
            }
        }
        return best;
    }

    // ---- writing

    /** Adds a layer, or sets the colour of an existing one. */
    public void addLayer(String name, int[] rgb) {
        int i = layerNames.indexOf(name);
        int[] c = rgb == null ? ACI[7] : rgb.clone();
        if (i < 0) {
            layerNames.add(name);
            layerColors.add(c);
        } else if (rgb != null) {
            layerColors.set(i, c);
        }
    }

    private String layer(String name, int[] rgb) {
        name = name == null ? "0" : name;
        if (!layerNames.contains(name)) {
            addLayer(name, rgb);
        }
        return name;
    }

    private Ent ent(String type, String layer, int[] rgb) {
        Ent e = new Ent(type).add(8, layer(layer, rgb));
        if (rgb != null) {
            e.add(420, (rgb[0] << 16) | (rgb[1] << 8) | rgb[2]);
        }
        ents.add(e);
        return e;
    }

    public void addCircleD(double x, double y, double z, double radius, String layer, int[] rgb) {
        ent("CIRCLE", layer, rgb).pt(10, x, y, z).add(40, radius);
    }

    public void addLineF(float[] start, float[] end, String layer, int[] rgb) {
        ent("LINE", layer, rgb).pt(10, start[0], start[1], start[2]).pt(11, end[0], end[1], end[2]);
    }

    public void addPointF(float[] p, String layer, int[] rgb) {
        ent("POINT", layer, rgb).pt(10, p[0], p[1], p[2]);
    }

    /** Written as a 3D POLYLINE. */
    public void addPolylineF(List<float[]> points, boolean closed, String layer, int[] rgb) {
        Ent e = ent("POLYLINE", layer, rgb).add(66, 1).pt(10, 0, 0, 0).add(70, closed ? 9 : 8);
        for (float[] p : points) {
            e.vertices.add(new Ent("VERTEX").add(8, e.str(8, "0")).pt(10, p[0], p[1], p[2]).add(70, 32));
        }
    }

    /** Written as a polyface mesh; faces are 0-based indices into vertices. */
    public void addMeshD(List<double[]> vertices, Collection<int[]> faces, String layer, int[] rgb) {
        List<int[]> records = new ArrayList<>();
        for (int[] f : faces) {
            if (f.length <= 4) {
                records.add(f);
            } else {
                for (int k = 1; k + 1 < f.length; k++) {
                    records.add(new int[]{f[0], f[k], f[k + 1]});
                }
            }
        }
        Ent e = ent("POLYLINE", layer, rgb).add(66, 1).pt(10, 0, 0, 0).add(70, 64).add(71, vertices.size())
                .add(72, records.size());
        for (double[] v : vertices) {
            e.vertices.add(new Ent("VERTEX").add(8, e.str(8, "0")).pt(10, v[0], v[1], v[2]).add(70, 192));
        }
        for (int[] f : records) {
            Ent r = new Ent("VERTEX").add(8, e.str(8, "0")).pt(10, 0, 0, 0).add(70, 128);
            for (int k = 0; k < f.length; k++) {
                r.add(71 + k, f[k] + 1);
            }
            e.vertices.add(r);
        }
    }

    /** A one-line TEXT; angle is written as the rotation (group 50), normal may be null for +Z. */
    public void addTextLineF(String text, float[] position, float height, float angle, float[] normal,
                             String layer, int[] rgb) {
        double[] n = normal == null ? new double[]{0, 0, 1} : new double[]{normal[0], normal[1], normal[2]};
        double[][] a = axes(n);
        double[] p = {position[0], position[1], position[2]};
        Ent e = ent("TEXT", layer, rgb).pt(10, dot(p, a[0]), dot(p, a[1]), dot(p, a[2])).add(40, height);
        e.add(1, text).add(50, angle).pt(210, a[2][0], a[2][1], a[2][2]);
    }

    // ---- object coordinate systems (the DXF "arbitrary axis algorithm")

    /** The unit x axis, y axis and normal of the OCS with the given normal. */
    private static double[][] axes(double[] n) {
        n = unit(n);
        double[] ax = Math.abs(n[0]) < 1.0 / 64 && Math.abs(n[1]) < 1.0 / 64
                ? cross(new double[]{0, 1, 0}, n) : cross(new double[]{0, 0, 1}, n);
        ax = unit(ax);
        return new double[][]{ax, unit(cross(n, ax)), n};
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double[] unit(double[] a) {
        double l = Math.sqrt(dot(a, a));
        return new double[]{a[0] / l, a[1] / l, a[2] / l};
    }

    /** World coordinates of a point given in the OCS of entity e. */
    private static double[] wcs(Ent e, double x, double y, double z) {
        double[][] a = axes(new double[]{e.num(210, 0), e.num(220, 0), e.num(230, 1)});
        double[] w = new double[3];
        for (int k = 0; k < 3; k++) {
            w[k] = a[0][k] * x + a[1][k] * y + a[2][k] * z;
        }
        return w;
    }

    private static float[] wcsF(Ent e, double x, double y, double z) {
        double[] w = wcs(e, x, y, z);
        return new float[]{(float) w[0], (float) w[1], (float) w[2]};
    }

    // ---- reading

    public List<String> getLayerNames() {
        return new ArrayList<>(layerNames);
    }

    /** RGB colours, parallel to getLayerNames(). */
    public List<int[]> getLayerColors() {
        return new ArrayList<>(layerColors);
    }

    /** The entities of the given types on the layer (all layers if null), in file order. */
    private List<Ent> of(String layer, String... types) {
        List<Ent> result = new ArrayList<>();
        for (Ent e : ents) {
            if (Arrays.asList(types).contains(e.type) && (layer == null || layer.equals(e.str(8, "0")))) {
                result.add(e);
            }
        }
        return result;
    }

    /** Circles as {x, y, z, radius}. */
    public ArrayList<float[]> getCirclesAsFloatArrays(String layer) {
        ArrayList<float[]> result = new ArrayList<>();
        for (Ent e : of(layer, "CIRCLE")) {
            float[] c = wcsF(e, e.num(10, 0), e.num(20, 0), e.num(30, 0));
            result.add(new float[]{c[0], c[1], c[2], (float) e.num(40, 0)});
        }
        return result;
    }

    /** Lines as {{x, y, z}, {x, y, z}}. */
    public ArrayList<float[][]> getLinesAsFloatArrays(String layer) {
        ArrayList<float[][]> result = new ArrayList<>();
        for (Ent e : of(layer, "LINE")) {
            result.add(new float[][]{e.pt(10), e.pt(11)});
        }
        return result;
    }

    public ArrayList<float[]> getPointsAsArrayListOfFloats(String layer) {
        ArrayList<float[]> result = new ArrayList<>();
        for (Ent e : of(layer, "POINT")) {
            result.add(e.pt(10));
        }
        return result;
    }

    /** LWPOLYLINEs and POLYLINEs other than meshes; a closed one repeats its first point at the end. */
    public ArrayList<ArrayList<float[]>> getPolylinesAsArrayListOfFloats(String layer) {
        ArrayList<ArrayList<float[]>> result = new ArrayList<>();
        for (Ent e : of(layer, "LWPOLYLINE", "POLYLINE")) {
            ArrayList<float[]> points = new ArrayList<>();
            if (e.type.equals("LWPOLYLINE")) {
                for (int i = 0; i + 1 < e.codes.size(); i++) {
                    if (e.codes.get(i) == 10 && e.codes.get(i + 1) == 20) {
                        points.add(wcsF(e, Double.parseDouble(e.values.get(i)),
                                Double.parseDouble(e.values.get(i + 1)), e.num(38, 0)));
                    }
                }
            } else if ((e.flags() & (16 | 64)) != 0) {
                continue;
            } else {
                for (Ent v : e.vertices) {
                    if ((v.flags() & 16) != 0) {
                        continue;
                    }
                    points.add((e.flags() & 8) != 0 ? v.pt(10)
                            : wcsF(e, v.num(10, 0), v.num(20, 0), e.num(30, 0)));
                }
            }
            if (!points.isEmpty()) {
                if ((e.flags() & 1) != 0) {
                    points.add(points.get(0).clone());
                }
                result.add(points);
            }
        }
        return result;
    }

    /** Polyface meshes one by one, and the 3DFACEs of each layer as one mesh. */
    public ArrayList<MeshData> getMeshesAsMeshDataList(String layer) {
        ArrayList<MeshData> result = new ArrayList<>();
        for (Ent e : of(layer, "POLYLINE")) {
            if ((e.flags() & 64) == 0) {
                continue;
            }
            MeshData mesh = new MeshData();
            for (Ent v : e.vertices) {
                if ((v.flags() & 64) != 0) {
                    mesh.vertices.add(v.pt(10));
                } else if ((v.flags() & 128) != 0) {
                    int[] face = new int[4];
                    int n = 0;
                    for (int k = 71; k <= 74; k++) {
                        int index = Math.abs((int) v.num(k, 0));
                        if (index != 0) {
                            face[n++] = index - 1;
                        }
                    }
                    mesh.faces.add(Arrays.copyOf(face, n));
                }
            }
            result.add(mesh);
        }
        Map<String, MeshData> faceMeshes = new HashMap<>();
        for (Ent e : of(layer, "3DFACE")) {
            MeshData mesh = faceMeshes.get(e.str(8, "0"));
            if (mesh == null) {
                mesh = new MeshData();
                faceMeshes.put(e.str(8, "0"), mesh);
                result.add(mesh);
            }
            float[][] c = {e.pt(10), e.pt(11), e.pt(12), e.str(13, null) == null ? e.pt(12) : e.pt(13)};
            boolean triangle = Arrays.equals(c[2], c[3]);
            int n = mesh.vertices.size();
            mesh.vertices.addAll(Arrays.asList(c).subList(0, triangle ? 3 : 4));
            mesh.faces.add(new int[]{n, n + 1, n + 2, triangle ? n + 2 : n + 3});
        }
        return result;
    }

    /** Insertion points of the TEXT entities, parallel to getTextStrings. */
    public List<double[]> getTextPositions(String layer) {
        List<double[]> result = new ArrayList<>();
        for (Ent e : of(layer, "TEXT")) {
            result.add(wcs(e, e.num(10, 0), e.num(20, 0), e.num(30, 0)));
        }
        return result;
    }

    public List<String> getTextStrings(String layer) {
        List<String> result = new ArrayList<>();
        for (Ent e : of(layer, "TEXT")) {
            result.add(e.str(1, ""));
        }
        return result;
    }
}
