package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import solrerel.coderzone.dslrcamera.R;

/**
 * The live preview: the back camera's frames on an external texture, drawn upright by OpenGL ES 2
 * with a sharp band and a blurred rest, at the saturation of the bars.
 */
public class CameraView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * The band's centre, -1 at the top edge and 1 at the bottom.
     */
    public float blurPosition;
    /**
     * The band's half-width, in the same units.
     */
    public float blurRange = 1f;
    /**
     * 1 leaves the colours as they are, 0 is grey.
     */
    public float saturation = 1f;
    /**
     * Tints the blurred part while a finger is down.
     */
    public boolean showGuide;

    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int program, viewWidth, viewHeight;
    private volatile BitInter capture;
    private final float[] texMatrix = new float[16];
    private final float[] rotation = new float[16];
    private final float[] matrix = new float[16];
    private final FloatBuffer quad = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * The next frame drawn is read back and handed to the callback on the UI thread.
     */
    public void capturePicture(BitInter callback) {
        capture = callback;
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, R.raw.camera_vertex));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, R.raw.camera_fragment));
        GLES20.glLinkProgram(program);

        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(texture[0]);
        surfaceTexture.setOnFrameAvailableListener(this);

        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // Frames come in the sensor's orientation, so the texture coordinates are turned
                // by it about their centre for the picture to stand upright.
                Matrix.setIdentityM(rotation, 0);
                Matrix.translateM(rotation, 0, 0.5f, 0.5f, 0);
                Matrix.rotateM(rotation, 0, info.orientation, 0, 0, 1);
                Matrix.translateM(rotation, 0, -0.5f, -0.5f, 0);
                camera = Camera.open(id);
                try {
                    camera.setPreviewTexture(surfaceTexture);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                camera.startPreview();
                return;
            }
        }
    }

    private int shader(int type, int resourceId) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, SharderS.readRawResource(getContext(), resourceId));
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        Matrix.multiplyMM(matrix, 0, texMatrix, 0, rotation, 0);

        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad.position(0));
        GLES20.glUniformMatrix4fv(uniform("uTexMatrix"), 1, false, matrix, 0);
        GLES20.glUniform1f(uniform("uPosition"), blurPosition);
        GLES20.glUniform1f(uniform("uRange"), blurRange);
        GLES20.glUniform1f(uniform("uSaturation"), saturation);
        GLES20.glUniform1f(uniform("uGuide"), showGuide ? 1 : 0);
        GLES20.glUniform2f(uniform("uTexel"), 1f / viewWidth, 1f / viewHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        if (capture != null) {
            final BitInter callback = capture;
            capture = null;
            ByteBuffer pixels = ByteBuffer.allocateDirect(viewWidth * viewHeight * 4).order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            Bitmap frame = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            frame.copyPixelsFromBuffer(pixels);
            // GL rows run from the bottom up, so the frame is flipped to stand upright.
            android.graphics.Matrix flip = new android.graphics.Matrix();
            flip.preScale(1, -1);
            final Bitmap photo = Bitmap.createBitmap(frame, 0, 0, viewWidth, viewHeight, flip, false);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onBitmapReady(photo);
                }
            });
        }
    }

    private int uniform(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    /**
     * Releases the camera; the GL context goes too, so resuming opens it again in
     * onSurfaceCreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
