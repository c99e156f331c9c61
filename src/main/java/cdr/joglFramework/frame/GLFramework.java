/*
 * Acts as the OpenGL event callback for a drawable. It tracks viewport size and aspect for its
 * cameras, and on each display it runs queued tasks, an optional animation step, a clear and then
 * the renderer. It also owns the root mouse and key dispatchers that cameras join. Tasks submitted
 * through the static runLater queue are drained at the start of the next display call, so they run
 * on the rendering thread. The renderer receives this instance during construction, before any
 * camera is added or GL is initialised.
 */
package cdr.joglFramework.frame;

import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraFrame;
import cdr.joglFramework.event.listener.composite.CompositeKeyListener;
import cdr.joglFramework.event.listener.composite.CompositeMouseListener;
import cdr.joglFramework.frame.listener.FrameworkKeyListener;
import cdr.joglFramework.frame.listener.FrameworkMouseListener;
import cdr.joglFramework.renderer.Animation;
import cdr.joglFramework.renderer.ExitListener;
import cdr.joglFramework.renderer.Renderer;
import cdr.joglFramework.renderer.ReshapeListener;
import cdr.joglFramework.renderer.clear.Clear;
import cdr.joglFramework.renderer.clear.Clears;
import cdr.joglFramework.renderer.setup.RenderSetup;

import com.jogamp.opengl.util.Animator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

public class GLFramework implements GLCameraFrame, GLEventListener {

  /**
   * Shared by every instance; it is a concurrent queue so other threads can add tasks while
   * display drains it.
   */
  private static Queue<Runnable> runnables = new ConcurrentLinkedQueue<Runnable>();
  /**
   * Static flag set while display is draining the queue and reset once the queue is empty.
   */
  private static boolean runningTasks = false;

  private final GLAutoDrawable glAutoDrawable;
  private int width, height;
  private double aspect;

  private ExitListener exitListener;
  private Animator animator;
  private boolean initialised;
  private ReshapeListener reshapeListener;

  private final CompositeMouseListener mouseListeners;
  private final CompositeKeyListener keyListeners;

  private final Renderer renderer;

  private Collection<GLCamera> cameras;

  private Animation animation;
  private RenderSetup renderSetup;
  private Clear clear = Clears.WHITE();
  private boolean enableClear = true;

  public GLFramework(Renderer renderer, GLAutoDrawable autoDrawable) {
    glAutoDrawable = autoDrawable;
    // Starts at 1 by 1 with aspect 1, so size queries before the first reshape return non-zero
    // values.
    height = 1;
    width = 1;
    aspect = 1;

    // set up base listeners
    mouseListeners = new FrameworkMouseListener(this);
    keyListeners = new FrameworkKeyListener(this);

    // initialise camera set
    cameras = new ArrayList<>();
    initialised = false;
    this.renderer = renderer;
    // Called last, after the listeners and the camera list exist, so anything the renderer reaches
    // through this framework is already set up.
    renderer.initialiseRenderer(this);
  }

  public CompositeMouseListener getMouseListeners() {
    return mouseListeners;
  }

  public CompositeKeyListener getKeyListeners() {
    return keyListeners;
  }

  public void addCamera(GLCamera camera) {
    cameras.add(camera);
    // The camera's own listeners join the root dispatchers, where their priorities order them, and
    // the camera joins the list that reshape notifies.
    getMouseListeners().add(camera.getMouseListener());
    getKeyListeners().add(camera.getKeyListener());
  }

  public GLCamera getCamera() {
    // The current camera comes from the renderer, not from the list that addCamera fills.
    if (renderer != null) {
      return renderer.getCamera();
    } else {
      return null;
    }
  }

  public void setRenderSetup(RenderSetup renderSetup) {
    this.renderSetup = renderSetup;
  }

  public Renderer getRenderer() {
    return renderer;
  }

  public Animation getAnimation() {
    return animation;
  }

  public void setAnimation(Animation animation) {
    this.animation = animation;
  }

  public void setExitListener(ExitListener exitListener) {
    this.exitListener = exitListener;
  }

  public void setReshapeListener(ReshapeListener reshapeListener) {
    this.reshapeListener = reshapeListener;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public double getAspect() {
    return aspect;
  }

  public void init(GLAutoDrawable gLAutoDrawable) {
    if (!initialised) {
      initialised = true;
    }
    // Runs on every init callback, not only the first one.
    if (renderSetup != null) {
      renderSetup.renderSetup(gLAutoDrawable.getGL().getGL2());
    }
  }

  public void setClear(Clear clear) {
    this.clear = clear;
  }

  public void disableClear() {
    enableClear = false;
  }

  public void enableClear() {
    enableClear = true;
  }

  public Clear getClear() {
    return clear;
  }

  public Animator setDefaultAnimator() {
    // animate and pause use the animator stored here, so this must be called before either of
    // them.
    this.animator = new Animator(getGLAutoDrawable());
    return animator;
  }

  /**
   * This method refreshes the renderer if there is no running animator
   */
  public void refresh() {
    // A running animator produces the next frame anyway, so a manual display is forced only when
    // there is no animator or it is not animating.
    if (!hasAnimator()) {
      getGLAutoDrawable().display();
    }
  }

  public void display(GLAutoDrawable gLAutoDrawable) {
    // Drains tasks before drawing so their changes show in this frame; a task queued by a running
    // task also runs in this same loop.
    while (!runnables.isEmpty()) {
      runningTasks = true;
      Runnable r = runnables.poll();
      // poll can still return null if another drain emptied the queue after the isEmpty check.
      if (r != null) {
        r.run();
      }
    }
    runningTasks = false;
    if (animation != null) {
      animation.update();
    }
    GL2 gl = gLAutoDrawable.getGL().getGL2();
    // Clearing is skipped when it has been disabled or when setClear was given null.
    if (enableClear && clear != null) {
      clear.clear(gl);
    }
    if (renderer != null) {
      // Passes the size from the last reshape and a fixed 1.f.
      renderer.render(gl, width, height, 1.f);
    }
  }

  public void dispose(GLAutoDrawable gLAutoDrawable) {}

  public void reshape(GLAutoDrawable gLAutoDrawable, int x, int y, int width, int height) {
    this.width = width;
    this.height = height;
    // Width is cast first to avoid integer division, so 800 by 600 gives 1.333; a zero height
    // gives infinity or NaN rather than throwing.
    this.aspect = (double) width / height;
    if (gLAutoDrawable != null) {
      GL2 gl = gLAutoDrawable.getGL().getGL2();
      // Leaves the matrix mode at modelview and maps the viewport to the new area.
      gl.glMatrixMode(GL2.GL_MODELVIEW);
      gl.glViewport(x, y, width, height);
    }
    // Flags every camera added through addCamera as changed so each can react to the new size.
    for (GLCamera camera : cameras) {
      camera.setCameraChanged();
    }
    if (reshapeListener != null) {
      reshapeListener.reshape(x, y, width, height);
    }
  }

  private boolean hasAnimator() {
    if (animator == null) return false;
    return animator.isAnimating();
  }

  public void animate() {
    this.animator.start();
  }

  public void pause() {
    this.animator.stop();
  }

  public void runExit() {
    // A new thread lets the caller return at once while the exit listener runs and the animator
    // stops.
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (exitListener != null) {
          exitListener.exit();
        }
        if (animator != null) {
          animator.stop();
        }
        // The process exits on its own only when no exit listener is set; if one is set, ending
        // the program is left to it.
        if (exitListener == null) {
          System.exit(0);
        }
      }
    }).start();
  }

  public GLAutoDrawable getGLAutoDrawable() {
    return glAutoDrawable;
  }

  public static void runLater(Runnable runnable) {
    // Can be called from any thread; because the queue is static, the task runs during the next
    // display of any framework instance.
    runnables.add(runnable);
  }

  public static boolean isRunningTasks() {
    // True only while a display call is draining queued tasks.
    return runningTasks;
  }
}
