package cdr.examples;

import cdr.colour.RGBColour;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.renderer.GeometryRenderer;
import cdr.interaction.DragGeometryMouseListener;
import cdr.interaction.model.drag.impl.SimpleDragPointOnPlaneModel;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraModel;
import cdr.joglFramework.frame.GLFramework;
import cdr.joglFramework.frame.factory.GLFrameFactoryCanvas;
import cdr.joglFramework.renderer.OpaqueRenderer;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.heMesh.HEMeshFactory;
import cdr.mesh.renderer.MeshRenderer3DFlatShaded;
import cdr.mesh.toolkit.MeshPrimitives;

import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL2;

/**
 * The example that the README starts: a window with a sphere mesh and four
 * points. The left mouse button drags a point on its horizontal plane; a left
 * drag elsewhere turns the camera, a right drag pans and the wheel zooms.
 */
public class FrameworkExample extends OpaqueRenderer
{
    private final GeometryRenderer geometryRenderer = new GeometryRenderer();
    private final MeshRenderer3DFlatShaded meshRenderer = new MeshRenderer3DFlatShaded();
    private final Mesh3D sphere = new MeshPrimitives().constructSphere(3, 12, 24, new HEMeshFactory().createMesh3D());
    private final List<Point3D> points = Arrays.<Point3D>asList(new ArrayPoint3D(6, 0, 0), new ArrayPoint3D(0, 6, 0),
            new ArrayPoint3D(-6, 0, 0), new ArrayPoint3D(0, -6, 0));

    @Override
    public void initialiseRenderer(GLFramework framework)
    {
        super.initialiseRenderer(framework);
        SimpleDragPointOnPlaneModel.P3D model = new SimpleDragPointOnPlaneModel.P3D(points)
        {
            @Override
            protected void placeInMotion(Point3D point, Point3D position, Vector3D translate)
            {
                point.translate(translate);
            }
        };
        // above the camera's listener, so a press on a point drags the point and not the view
        framework.getMouseListeners().add(new DragGeometryMouseListener<Point3D>(model, 1));
    }

    @Override
    protected GLCamera createCamera(GLFramework framework)
    {
        GLCameraModel camera = new GLCameraModel(framework);
        // look down on the plane that the points are dragged on
        camera.setVerticalRotation(45);
        return camera;
    }

    @Override
    protected void renderFill(GL2 gl)
    {
        geometryRenderer.setColour(gl, RGBColour.GREY(0.8f));
        meshRenderer.renderFill(gl, sphere);
    }

    @Override
    protected void renderLines(GL2 gl)
    {
        geometryRenderer.setColour(gl, RGBColour.BLACK());
        meshRenderer.renderEdges(gl, sphere);
        geometryRenderer.setColour(gl, RGBColour.RED());
        geometryRenderer.setPointSize(gl, 12);
        geometryRenderer.renderPoints3D(gl, points);
    }

    public static void main(String[] args)
    {
        GLFrameFactoryCanvas.getInstance().createSimpleWBFrame("cdr example", new FrameworkExample(), true, true);
    }
}
