/*
 * Builds polygons with holes from the closed outlines read from a DXF layer. The 2D path removes
 * collinear points from each polygon and feeds it to a PolygonTreeBuilder2D, which returns the
 * polygons with holes. The 3D path first groups polygons by the z of their first vertex, nests
 * each group in 2D and lifts each result back to that group's z. The File and DXFDocument2
 * overloads only load the data and delegate.
 */
package cdr.fileIO.dxf2;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.toolkit.sort.PolygonTreeBuilder2D;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DXFPolygonModelImporter {

    public Collection<Polygon2DWithHoles> importPolygons2DWithHoles(File file, String layer,
            Collection<Polygon2DWithHoles> result) {
        return importPolygons2DWithHoles(new DXFDocument2(file), layer, result);
    }

    public Collection<Polygon2DWithHoles> importPolygons2DWithHoles(DXFDocument2 doc, String layer,
            Collection<Polygon2DWithHoles> result) {
        return importPolygons2DWithHoles(doc.getPolygons2D(layer, null), result);
    }

    public Collection<Polygon2DWithHoles> importPolygons2DWithHoles(Collection<Polygon2D> polygons,
            Collection<Polygon2DWithHoles> result) {
        // A layer with no polylines reaches here as null from getPolygons2D, and null is returned
        // even when result was supplied.
        if (polygons == null) {
            return null;
        }

        PolygonTreeBuilder2D tree = new PolygonTreeBuilder2D();
        for (Polygon2D polygon : polygons) {
            // The caller's own polygon objects are passed to removeCollinearPoints before they
            // enter the tree.
            polygon.removeCollinearPoints();
            tree.addPolygon(polygon);
        }

        return tree.getPolygonsWithHoles(result);
    }

    /**
     * Imports polygons with holes that are on layer {@code layer} in a dxf file ({@code file}) and
     * returns them in {@code result}, or in a new collection if {@code result} is {@code null}.
     */
    public Collection<Polygon3DWithHoles> importPolygons3DWithHoles(File file, String layer,
            Collection<Polygon3DWithHoles> result) {
        DXFDocument2 doc = new DXFDocument2(file);
     
        return importPolygons3DWithHoles(doc, layer, result);
    }

    public Collection<Polygon3DWithHoles> importPolygons3DWithHoles(DXFDocument2 doc, String layer,
            Collection<Polygon3DWithHoles> result) {
        Collection<Polygon3D> polygons = doc.getPolygons3D(layer, null);
        return importPolygons3DWithHoles(polygons, result);
    }

    public Collection<Polygon3DWithHoles> importPolygons3DWithHoles(Collection<Polygon3D> polygons,
            Collection<Polygon3DWithHoles> result) {
        // Created here when null because every group's results are appended to it below.
        if (result == null) {
            result = new ArrayList<>();
        }

        /*
         * Group by Z position
         */
        List<Collection<Polygon3D>> polygonStacks = new ArrayList<>();
        List<Float> zValues = new ArrayList<>();

        for (Polygon3D polygon : polygons) {
            Collection<Polygon3D> stack = null;
            // A polygon joins the first group whose z is within 0.001 of its first vertex's z; for
            // example 5.0 and 5.0005 share a group, while 5.002 starts a new one.
            float z = polygon.getVertex(0).z();
            for (int i = 0; i < polygonStacks.size(); i++) {
                float stackZ = zValues.get(i);
                if (Math.abs(z - stackZ) < 0.001F) {
                    stack = polygonStacks.get(i);
                    break;
                }
            }

            if (stack == null) {
                stack = new ArrayList<>();
                polygonStacks.add(stack);
                zValues.add(z);
            }

            stack.add(polygon);
        }

        for (int i = 0; i < polygonStacks.size(); i++) {
            PolygonTreeBuilder2D tree = new PolygonTreeBuilder2D();
            float z = zValues.get(i);

            Collection<Polygon3D> polygonStack = polygonStacks.get(i);
            for (Polygon3D polygon : polygonStack) {
                // getPolygon2D(0, 1) keeps axes 0 and 1 of each vertex, so the tree nests the
                // polygons by x and y alone.
                Polygon2D polygon2D = polygon.getPolygon2D(0, 1);
                tree.addPolygon(polygon2D);
            }

            Collection<Polygon2DWithHoles> polygons2D = tree.getPolygonsWithHoles(null);

            for (Polygon2DWithHoles polygon : polygons2D) {
                // Every result takes its group's stored z, which is the first-vertex z of the
                // polygon that opened the group.
                result.add(polygon.getPolygon3DWithHoles(z));
            }
        }

        return result;
    }
}
