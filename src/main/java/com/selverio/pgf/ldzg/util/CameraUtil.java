/*
 * Runs the rear camera for measuring. It turns the torch on where supported, previews on a
 * CircleCameraPreview, and passes each NV21 frame with its size to an OnPreviewCallback. The
 * camera opens at once if permission is already granted; otherwise it opens only after the
 * activity forwards onRequestPermissionsResult. Preview starts in openCamera or in surfaceCreated,
 * whichever first finds both the camera and the surface ready. releaseCamera frees the camera.
 */
package com.selverio.pgf.ldzg.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selverio.pgf.ldzg.view.CircleCameraPreview;

import java.io.IOException;
import java.util.List;

/**
 * 打开后置摄像头并开启闪光灯，把每一帧预览数据（NV21）交给 OnPreviewCallback
 */
public class CameraUtil implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code checked in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_CAMERA = 0x123;

    private final SurfaceHolder surfaceHolder;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private OnPreviewCallback onPreviewCallback;

    public CameraUtil(Activity activity, CircleCameraPreview cameraPreview) {
        surfaceHolder = cameraPreview.getHolder();
        surfaceHolder.addCallback(this);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    public void setOnPreviewCallback(OnPreviewCallback onPreviewCallback) {
        this.onPreviewCallback = onPreviewCallback;
    }

    private void openCamera() {
        // Returns early if a camera is already held, so repeated calls keep a single instance.
        if (camera != null) return;
        // 默认打开第一个后置摄像头
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // On devices with no flash, or no torch mode, the preview simply runs without light.
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        camera.setParameters(parameters);
        // This is the camera's default preview size, since it is never changed; it is reported
        // with every frame.
        Camera.Size size = parameters.getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Rotates only the on-screen preview by 90 degrees; the frame bytes passed to the callback
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // 预览界面已经创建好时（例如重新测量）直接开始预览，否则等 surfaceCreated
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releaseCamera() {
        // The holder callback is removed first, so a later surfaceCreated cannot restart a
        // released camera.
        surfaceHolder.removeCallback(this);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, which matches the single CAMERA request.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        if (onPreviewCallback != null) {
            onPreviewCallback.onPreviewFrame(data, previewWidth, previewHeight);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open when the surface goes away; surfaceCreated restarts the preview on
        // the new surface.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public interface OnPreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }
}
