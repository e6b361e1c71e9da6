/*
 * Captures photos and videos through the system camera intents, each into an empty, time-named
 * file created beforehand. Request code 100 marks photos and 200 marks videos. On a successful
 * result, photo mode 2 and video mode 3 queue a Job in TaskActivity.runningTasks and set the
 * transfer menu entry to 1. The other modes send a message to LocalFileActivity's static handler
 * instead. Modes 2 and 3 are offered only while the phone is on the device's Wi-Fi. Each saved
 * photo reopens the camera, and a cancelled capture deletes its empty file.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Route;
import com.elrolia.model.Session2;
import com.elrolia.storage.R;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends Activity implements View.OnClickListener{
    private LinearLayout backLayout;
    private LinearLayout videoButton;
    private LinearLayout photoButton;
    private LinearLayout fileButton;
    private LinearLayout recordButton;
    /**
     * Only used to make sure StoragePaths.tempVideoDir exists; recordings themselves go under
     * Movies on external storage.
     */
    private File saveDir;
    /**
     * Shared by photos and videos and overwritten by each capture, so a result is always paired
     * with the most recent name.
     */
    String fileName;
    private File videoFile;
    File photoDir;
    private File photoFile;
    private boolean uploading = false;
    private Job uploadTask = null;
    /**
     * Photo mode chosen in onClick and read back in onActivityResult: 2 queues a Job, and 0
     * notifies LocalFileActivity.
     */
    private int pendingMode;
    /**
     * Video mode chosen in onClick: 3 queues a Job, and any other value notifies
     * LocalFileActivity.
     */
    private int videoMode;
    public SmbHelper networkHelper;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void recordVideo(int mode) {
        try {
            final String dir = new StringBuilder(String.valueOf(
                    Environment
                            .getExternalStorageDirectory()
                            .getAbsolutePath())).append("/Movies/").toString();
            // The name is the capture time as fourteen digits, from year down to second, plus
            // .3gp. Two recordings in the same second therefore share one name and file.
            this.fileName = new StringBuilder(String.valueOf(
                    new SimpleDateFormat("yyyyMMddHHmmss")
                            .format(new Date()))).append(".3gp").toString();
            File videoRoot = new File(dir);
            if (!videoRoot.exists()) {
                videoRoot.mkdirs();
            }
            this.videoFile = new File(dir + File.separator + this.fileName);
            // The empty file is created up front so the camera app writes into it. A cancelled
            // recording deletes it in onActivityResult.
            if (!this.videoFile.exists()) {
                this.videoFile.createNewFile();
            }
            videoMode = mode;
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(this.videoFile));
            // Quality 1 asks for high quality, and the duration limit is 9 seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 9);
            // If an exception occurs before this call, no camera is launched and the exception is
            // only printed.
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePhoto(int mode) {
        try {
            this.fileName = new StringBuilder(String.valueOf(
                    new SimpleDateFormat("yyyyMMddHHmmss")
                            .format(new Date()))).append(".jpg").toString();
            photoDir = new File(StoragePaths.cameraDir);

            if (photoDir != null && !photoDir.exists()) {
                photoDir.mkdirs();
            }
            // Same scheme as video: a fourteen-digit time name with .jpg, created empty inside
            // StoragePaths.cameraDir before the camera opens.
            this.photoFile = new File(StoragePaths.cameraDir + File.separator + this.fileName);
            if (this.photoFile != null && !this.photoFile.exists()) {
                this.photoFile.createNewFile();
            }

            pendingMode = mode;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.photoFile));
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    int mode = pendingMode;
                    try {
                        if (mode == 2) {
                            // setRetryCount receives a drawable resource id, and setStartedAt
                            // receives the file length cast to int, which wraps for files of 2 GiB
                            // or more.
                            uploadTask = new Job();
                            uploadTask.setRetryCount(R.drawable.from_time);
                            uploadTask.setName(this.fileName);
                            uploadTask.setUrl(this.photoFile
                                    .getAbsolutePath());
                            uploadTask.setStartedAt((int) this.photoFile
                                    .length());
                            uploadTask.complete();
                            TaskActivity.runningTasks.add(uploadTask);
                            MeActivity.menuVisibility.put("transfer", 1);
                            Toast.makeText(CameraActivity.this, R.string.takePhotoCount, Toast.LENGTH_SHORT).show();
                            takePhoto(pendingMode);
                        } else {
                            Toast.makeText(CameraActivity.this, R.string.photoCount, Toast.LENGTH_SHORT).show();
                            // The photo is reported as a Session2 carrying the action "add", the
                            // file name, the absolute path and the length.
                            Session2 photo = new Session2(1, null, this.photoFile.getName(), "add", this.photoFile.getAbsolutePath(), this.photoFile.length());
                            Message photoMsg = new Message();
                            photoMsg.obj = photo;
                            LocalFileActivity.handler.sendMessage(photoMsg);
                        }
                    } catch (Exception e) {
                        // Failures here are only printed, and in mode 0 the camera still reopens
                        // below.
                        e.printStackTrace();
                    }
                    // Mode 0 reopens the camera here, and mode 2 already did so above. Each saved
                    // photo therefore leads straight to the next shot until the user cancels.
                    if (pendingMode == 0) {
                        takePhoto(pendingMode);
                    }
                } else if (this.photoFile != null && this.photoFile.exists()) {
                    this.photoFile.delete();
                }
            } else if (requestCode == 200 && resultCode == RESULT_OK) {
                File videoTmp = videoFile;
                try {
                    // Mode 3 queues a Job the way photo mode 2 does, but it does not reopen the
                    // camera.
                    if (videoMode == 3) {
                        uploadTask = new Job();
                        uploadTask.setName(this.fileName);
                        uploadTask.setRetryCount(R.drawable.open_folder);
                        uploadTask.setUrl(videoTmp.getAbsolutePath());
                        uploadTask.setStartedAt((int) videoTmp.length());
                        uploadTask.complete();
                        TaskActivity.runningTasks.add(uploadTask);
                        MeActivity.menuVisibility.put("transfer", 1);
                        Toast.makeText(CameraActivity.this, R.string.recordCount, Toast.LENGTH_SHORT).show();
                    }
                    // Other modes send a Route holding the path as carrier, the length as distance
                    // and the name as destination.
                    if (videoMode != 3) {
                        Toast.makeText(CameraActivity.this, R.string.videoCount, Toast.LENGTH_SHORT).show();
                        Route videoRoute = new Route();
                        videoRoute.setCarrier(videoTmp.getAbsolutePath());
                        videoRoute.setDistanceKm(videoTmp.length());
                        videoRoute.setDestination(videoTmp.getName());
                        Message videoMsg = new Message();
                        videoMsg.obj = videoRoute;
                        LocalFileActivity.handler.sendMessage(videoMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 200 && this.videoFile != null && this.videoFile.exists()) {
                this.videoFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super runs after all handling, even when an exception was caught and printed.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View paramView)
    {
        switch(paramView.getId())
        {
            case R.id.backLayout:
                finish();
                break;
            case R.id.viewLayout:
                takePhoto(0);
                break;
            case R.id.photographLayout:
                // Modes 2 and 3 need the phone on the device's Wi-Fi. Otherwise a toast is shown
                // and nothing is captured.
                if (!networkHelper.isOnDeviceWifi())
                {
                    Toast.makeText(this, R.string.please_connect_to_usb2, Toast.LENGTH_SHORT).show();
                    return;
                }
                takePhoto(2);
                break;
            case R.id.recordLayout:
                recordVideo(1);
                break;
            case R.id.videoLayout:
                if (!networkHelper.isOnDeviceWifi())
                {
                    Toast.makeText(this, R.string.please_connect_to_usb2, Toast.LENGTH_SHORT).show();
                    return;
                }
                recordVideo(3);
                break;
        }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.camera);
        networkHelper = new SmbHelper(this);
        backLayout = (LinearLayout)findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        // Ensures the temp video directory exists at startup; the capture methods create their own
        // target directories.
        this.saveDir = new File(StoragePaths.tempVideoDir);
        if (!saveDir.exists())
        {
            saveDir.mkdirs();
        }
        photoButton = (LinearLayout)findViewById(R.id.photographLayout);
        photoButton.setOnClickListener(this);
        videoButton = (LinearLayout)findViewById(R.id.videoLayout);
        videoButton.setOnClickListener(this);
        fileButton = (LinearLayout)findViewById(R.id.viewLayout);
        fileButton.setOnClickListener(this);
        recordButton = (LinearLayout)findViewById(R.id.recordLayout);
        recordButton.setOnClickListener(this);
    }
}
