package cdr.joglFramework.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import cdr.fileIO.png.PNGExporter;
import cdr.gui.javaFX.JavaFXGUI;
import cdr.joglFramework.GLTestSupport;
import cdr.joglFramework.frame.GLFramework;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.util.Callback;

import javax.imageio.ImageIO;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLRunnable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Snapshots of the GL scene and of JavaFX nodes, combined and written to PNG. */
class SnapshotTest {

	private static final int RED = 0xff0000, BLUE = 0x0000ff, WHITE = 0xffffff;

	private GLFramework framework;

	@BeforeAll
	static void toolkit() {
		JavaFXGUI.initialiseToolkit();
	}

	@AfterEach
	void close() {
		// The JavaFX-only test opens no framework.
		if (framework != null) {
			GLTestSupport.close(framework);
		}
	}

	// a 40 x 30 view, white, with a red square from (-20,-15) to (0,0): the bottom left quarter
	private GLFramework openScene() {
		return GLTestSupport.open(new GLTestSupport.Drawing() {
			@Override
			public void draw(GL2 gl) {
				gl.glColor3f(1, 0, 0);
				gl.glRectf(-20, -15, 0, 0);
			}
		}, 40, 30);
	}

	private static <T> T await(CompletableFuture<T> future) throws Exception {
		// The wait is bounded, so a snapshot that never arrives fails the test.
		return future.get(GLTestSupport.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
	}

	private static <T> Callback<T, Void> into(final CompletableFuture<T> future) {
		return new Callback<T, Void>() {
			@Override
			public Void call(T image) {
				future.complete(image);
				return null;
			}
		};
	}

	private static void assertPixel(BufferedImage image, int x, int y, int rgb) {
		// Alpha is masked off; only red, green and blue are compared.
		GLTestSupport.assertColours(new int[] { image.getRGB(x, y) & 0xffffff }, rgb);
	}

	@Test
	void joglSnapshotImagesTheSceneAtTheScale() throws Exception {
		framework = openScene();
		// Counted first, so the snapshot's own buffers can be shown gone afterwards.
		int buffers = liveBuffers(framework);
		CompletableFuture<BufferedImage> result = new CompletableFuture<BufferedImage>();
		new JOGLSnapshot().getSnapshot(framework, 2, into(result));
		// The snapshot is drawn by a display of the view; the result is awaited only after this
		// one.
		framework.getGLAutoDrawable().display();
		BufferedImage image = await(result);
		assertNotNull(image, "the framebuffer was not complete");
		// Scale 2 doubles the 40 x 30 view to 80 x 60.
		assertEquals(80, image.getWidth());
		assertEquals(60, image.getHeight());
		// image rows run top down: the red quarter is at the bottom left
		assertPixel(image, 10, 50, RED);
		assertPixel(image, 70, 50, WHITE);
		assertPixel(image, 10, 10, WHITE);
		// the view itself is back to its own size and scene
		GLTestSupport.assertColours(GLTestSupport.display(framework, 5, 5, 35, 25), RED, WHITE);
		// the snapshot's framebuffer and renderbuffers are gone again
		assertEquals(buffers, liveBuffers(framework));
	}

	// how many of the first 100 framebuffer and renderbuffer names are in use in the view's context
	private static int liveBuffers(GLFramework framework) {
		final int[] count = new int[1];
		framework.getGLAutoDrawable().invoke(true, new GLRunnable() {
			@Override
			public boolean run(GLAutoDrawable drawable) {
				// Names start from 1, since 0 is the default framebuffer and never a created
				// buffer name.
				for (int i = 1; i <= 100; i++) {
					count[0] += (drawable.getGL().glIsFramebuffer(i) ? 1 : 0) + (drawable.getGL().glIsRenderbuffer(i) ? 1 : 0);
				}
				return true;
			}
		});
		return count[0];
	}

	@Test
	void jfxSnapshotImagesANode() throws Exception {
		final CompletableFuture<BufferedImage> result = new CompletableFuture<BufferedImage>();
		// The node is built and imaged on the JavaFX application thread.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				Rectangle rectangle = new Rectangle(10, 20, Color.BLUE);
				result.complete(new JFXSnapshot().createSnapshot(new Group(rectangle), 2));
			}
		});
		BufferedImage image = await(result);
		// A 10 x 20 node at scale 2 gives 20 x 40; (10, 20) is its centre.
		assertEquals(20, image.getWidth());
		assertEquals(40, image.getHeight());
		assertPixel(image, 10, 20, BLUE);
	}

	@Test
	void combinedSnapshotLaysTheNodeOverTheSceneAndExportsToPNG(@TempDir File dir) throws Exception {
		framework = openScene();
		// a blue bar over the right half of the top half
		Rectangle bar = new Rectangle(20, 0, 20, 15);
		bar.setFill(Color.BLUE);
		// a clear rectangle over the whole view, so the node's snapshot starts at the view's corner
		Rectangle clear = new Rectangle(0, 0, 40, 30);
		clear.setFill(Color.TRANSPARENT);
		Group root = new Group(clear, bar);
		CompletableFuture<BufferedImage> result = new CompletableFuture<BufferedImage>();
		new CombinedSnapshot().createSnapshot(root, framework, 1, into(result));
		framework.getGLAutoDrawable().display();
		BufferedImage image = await(result);
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
		File file = new File(dir, "snapshot.png");
		new PNGExporter().exportPNG(image, file);
		// Read back from the file, so the checks cover the PNG export too.
		BufferedImage back = ImageIO.read(file);
		assertEquals(40, back.getWidth());
		assertEquals(30, back.getHeight());
		// Scale 1 keeps view pixels: red bottom left, blue top right, white elsewhere.
		assertPixel(back, 5, 25, RED);
		assertPixel(back, 30, 5, BLUE);
		assertPixel(back, 5, 5, WHITE);
		assertPixel(back, 30, 25, WHITE);
	}
}
