/*
 * Renders the live camera preview through a selectable colour filter. openCamera() starts a GL
 * thread running render(), which sets up EGL on the TextureView's surface and creates an external
 * texture for the camera. It then asks the camera thread for frames and loops: wait for a frame,
 * rebuild the shader program if the filter changed, draw to the screen, and, while cameraSession
 * exposes an encoder surface, draw the same frame there with its timestamp. close() clears
 * running, waits briefly for the loop, and sends two further requests (codes 3 and 4) to the
 * camera thread's controller. running, filter and surfaceTexture are volatile because they are
 * shared across threads.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The camera preview of a VideoRecorder. A GL thread owns the camera's texture: it draws each
 * camera frame through the selected filter onto the TextureView and, while recording, into the
 * video encoder's surface. The camera itself is opened on the recorder's camera thread
 * (PreviewController); its answer comes back to {@link PreviewListener}.
 */
public final class CameraPreview {
    /** Fragment shaders of the filters, in the order of R.array.filters. */
    public static final String[] FILTERS = {
            "gl_FragColor = color;",
            "gl_FragColor = vec4(vec3(dot(color.rgb, vec3(0.299, 0.587, 0.114))), 1.0);",
            "gl_FragColor = vec4(clamp(vec3(dot(color.rgb, vec3(0.393, 0.769, 0.189)),"
                    + " dot(color.rgb, vec3(0.349, 0.686, 0.168)), dot(color.rgb, vec3(0.272, 0.534, 0.131))), 0.0, 1.0), 1.0);",
            "gl_FragColor = vec4(1.0 - color.rgb, 1.0);",
    };

    public final TextureView textureView;
    public final VideoRecorder cameraSession;
    public final String[] filterNames;
    public final PreviewRenderer renderer = new PreviewRenderer();
    /** The camera's output, made by the GL thread; null until then. */
    public volatile SurfaceTexture surfaceTexture;
    public volatile int filter;
    public volatile boolean running;
    public Thread glThread;

    /**
     * Ties the preview's lifetime to the TextureView's surface. A new surface starts the GL
     * thread; a destroyed surface stops it, and returning true lets the view release the surface.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            close();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /** The fragment shader of a filter: the camera texture's colour, changed by the filter. */
    public static String fragmentShader(int filter) {
        // The filter index wraps modulo the four shader bodies, so filter 5 uses the second body.
        // The extension line and samplerExternalOES are needed to sample a camera-fed external
        // texture.
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoordinates;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(sTexture, vTextureCoordinates);\n"
                + "  " + FILTERS[filter % FILTERS.length] + "\n"
                + "}\n";
    }

    public CameraPreview(TextureView textureView, VideoRecorder cameraSession, String[] filterNames) {
        this.textureView = textureView;
        this.cameraSession = cameraSession;
        this.filterNames = filterNames;
    }

    /** Starts the GL thread on the TextureView's surface; it asks for the camera once ready. */
    public synchronized void openCamera() {
        // The monitor and the running flag together make repeated surface callbacks start only one
        // GL thread. running is set before the thread starts, so close() can stop a thread that
        // has not yet reached its loop.
        if (running) {
            return;
        }
        running = true;
        // The surface is read on the calling thread and captured for the GL thread, which draws
        // the preview into it.
        final SurfaceTexture output = textureView.getSurfaceTexture();
        glThread = new Thread(() -> render(output), "camera-preview");
        glThread.start();
    }

    /** Asks the camera thread to (re)open the camera facing 0 (back) or 1 (front). */
    public void requestCamera(int facing) {
        // Falls back to camera id 0 when no camera faces the requested way; e.g. asking for facing
        // 1 on a device with only a back camera yields id 0.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                cameraId = id;
                break;
            }
        }
        PreviewController controller = cameraSession.controller;
        Bundle bundle = new Bundle();
        bundle.putInt("camera_id", cameraId);
        bundle.putInt("frame_width", 1280);
        bundle.putInt("frame_height", 720);
        bundle.putInt("frame_rate", 30_000);
        // The receiver in the bundle is where the camera thread sends its answer to request 1.
        bundle.putParcelable("result_receiver", controller.new PreviewReceiver());
        controller.dispatchResult(1, bundle);
    }

    /** Stops the preview and releases the camera; the GL thread ends and frees its objects. */
    public void close() {
        running = false;
        // The GL thread notices within one frame wait and frees its objects.
        if (glThread != null && glThread != Thread.currentThread()) {
            try {
                glThread.join(500L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        PreviewController controller = cameraSession.controller;
        controller.dispatchResult(3, null);
        controller.dispatchResult(4, null);
    }

    public void render(SurfaceTexture output) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // On failure running is cleared, so a later openCamera() can start a new thread.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            Timber.e("Could not initialise EGL.");
            running = false;
            return;
        }
        // EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a video encoder, so the
        // same config also serves the encoder window created in the loop.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        int[] none = {EGL14.EGL_NONE};
        EGLSurface window = EGL14.eglCreateWindowSurface(display, configs[0], output, none, 0);
        EGL14.eglMakeCurrent(display, window, window, context);

        SurfaceTextureHolder holder = renderer.textureHolder;
        // The camera's SurfaceTexture needs an external OES texture. These parameters set linear
        // filtering and clamp sampling at the edges.
        GLES20.glGenTextures(1, holder.textureIds, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, holder.textureIds[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        holder.surfaceTexture = new SurfaceTexture(holder.textureIds[0]);
        // Each new camera frame releases one permit, which the loop acquires before updating the
        // texture.
        holder.surfaceTexture.setOnFrameAvailableListener(texture -> holder.frameAvailable.release());
        // Published to the volatile field only once the texture exists, so other threads see
        // either null or a ready texture.
        surfaceTexture = holder.surfaceTexture;

        TextureShaderProgram program = null;
        // Starts at -1 so the first frame always builds a program.
        int programFilter = -1;
        float[] frameMatrix = new float[16];
        float[] matrix = new float[16];
        Surface encoderTarget = null;
        EGLSurface encoderWindow = null;
        try {
            // The camera is opened only now, so its preview finds the texture (PreviewReceiver).
            requestCamera(cameraSession.state);
            cameraSession.onPreviewStarted();
            while (running) {
                // The wait lasts at most 100 ms, so a cleared running flag ends the loop within
                // about that time even when no frames arrive.
                if (!holder.frameAvailable.tryAcquire(100, TimeUnit.MILLISECONDS)) {
                    continue;
                }
                holder.surfaceTexture.updateTexImage();
                holder.surfaceTexture.getTransformMatrix(frameMatrix);
                // Combines the camera's texture transform with renderer.transform into the matrix
                // used for both draws.
                Matrix.multiplyMM(matrix, 0, frameMatrix, 0, renderer.transform, 0);
                // A filter change made by another thread takes effect on the next frame: the old
                // program is stopped and a new one is built and started.
                if (programFilter != filter) {
                    if (program != null) {
                        program.stop();
                    }
                    programFilter = filter;
                    // Filters beyond the supplied names get a generated name; e.g. filter 5 with
                    // four names becomes "filter5".
                    String name = programFilter < filterNames.length ? filterNames[programFilter] : "filter" + programFilter;
                    program = new TextureShaderProgram(new ProgramConfig(name,
                            new ShaderSources(ShaderSources.VERTEX_SHADER, fragmentShader(programFilter))));
                    program.start();
                }
                // The viewport is read from the view on every frame, so a size change applies on
                // the next frame.
                GLES20.glViewport(0, 0, textureView.getWidth(), textureView.getHeight());
                program.setVertices(matrix);
                EGL14.eglSwapBuffers(display, window);

                long timestamp = holder.surfaceTexture.getTimestamp();
                // Zero means no frame has been seen yet, so the first frame's timestamp is kept as
                // the start.
                if (holder.initialTimestamp == 0L) {
                    holder.initialTimestamp = timestamp;
                }
                // The session's monitor is held while encoderSurface is read and drawn into, so
                // reading the surface and drawing into it happen as one step.
                synchronized (cameraSession) {
                    Surface target = cameraSession.encoderSurface;
                    // The encoder's EGL window is rebuilt only when the surface object changes. A
                    // null surface destroys the window and stops drawing to the encoder.
                    if (target != encoderTarget) {
                        if (encoderWindow != null) {
                            EGL14.eglDestroySurface(display, encoderWindow);
                        }
                        encoderWindow = target == null ? null : EGL14.eglCreateWindowSurface(display, configs[0], target, none, 0);
                        encoderTarget = target;
                    }
                    // Frames go to the encoder in time order only.
                    if (encoderWindow != null && timestamp > holder.lastTimestamp) {
                        // Switches the current surface to the encoder and draws at the video size
                        // with the frame's presentation time. It then switches back, so the next
                        // frame draws on screen again.
                        EGL14.eglMakeCurrent(display, encoderWindow, encoderWindow, context);
                        GLES20.glViewport(0, 0, RecordingSession.VIDEO_WIDTH, RecordingSession.VIDEO_HEIGHT);
                        program.setVertices(matrix);
                        EGLExt.eglPresentationTimeANDROID(display, encoderWindow, timestamp);
                        EGL14.eglSwapBuffers(display, encoderWindow);
                        EGL14.eglMakeCurrent(display, window, window, context);
                    }
                }
                // The timestamps advance on every frame, including frames not sent to the encoder.
                holder.previousTimestamp = holder.lastTimestamp;
                holder.lastTimestamp = timestamp;
            }
        } catch (InterruptedException | RuntimeException e) {
            // An interrupt or a runtime error from GL or the camera ends the preview and clears
            // running.
            Timber.e(e, "Camera preview stopped.");
            running = false;
        } finally {
            // GL objects belong to the context current on this thread, so they are released here.
            // surfaceTexture is cleared before the release so other threads no longer see a
            // released texture.
            if (program != null) {
                program.stop();
            }
            surfaceTexture = null;
            holder.surfaceTexture.release();
            GLES20.glDeleteTextures(1, holder.textureIds, 0);
            // The context is unbound before the surfaces and context are destroyed, and the
            // display is terminated last.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (encoderWindow != null) {
                EGL14.eglDestroySurface(display, encoderWindow);
            }
            EGL14.eglDestroySurface(display, window);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        }
    }

    /** The camera thread's answer (PreviewController.PreviewReceiver) for this preview. */
    public static final class PreviewListener implements PreviewController.PreviewCallback {
        public final CameraPreview owner;

        public PreviewListener(CameraPreview owner) {
            this.owner = owner;
        }
    }
}
