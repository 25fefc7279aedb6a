/*
 * Starts a camera capture or a gallery pick from an Activity and shows the resulting photo in an
 * ImageView. Callers first set the activity and image view through the chained setters, and
 * setActivity uses one activity for both capture and pick. dispatchCaptureIntent creates a
 * temporary JPEG, stores its path in photoPath and hands its FileProvider URI to the camera app.
 * Results reach that activity's onActivityResult under request code 600 for capture or 700 for
 * gallery. showPhoto then loads photoPath through ImageLoader.loadUrl.
 */
package com.jalvivel.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPicker {

    private String photoPath = "";
    /**
     * An Activity built with new Activity() has no base context, so calling getPackageManager on
     * it fails; setActivity must run before dispatchCaptureIntent or openGallery.
     */
    private Activity captureActivity = new Activity();
    private Activity pickActivity = new Activity();
    /**
     * Must be set before showPhoto, which throws while it is null.
     */
    public ImageView imageView;

    // Activities
    public final PhotoPicker setActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        captureActivity = activity;
        pickActivity = activity;
        return this;
    }

    // ImageView
    public final PhotoPicker setImageView(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        this.imageView = imageView;
        return this;
    }

    // PhotoPath
    public final String getPhotoPath() {
        return photoPath;
    }

    public final void showPhoto(String mPhotoPath) {
        Intrinsics.checkParameterIsNotNull(mPhotoPath, "mPhotoPath");
        // An empty argument keeps the previous path, so after a capture showPhoto("") shows the
        // file that createImageFile made.
        if (!TextUtils.isEmpty(mPhotoPath)) {
            photoPath = mPhotoPath;
        }
        if (imageView == null) {
            // Throws UninitializedPropertyAccessException naming imageView.
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
        }
        ImageLoader.loader.loadUrl(pickActivity, photoPath, imageView);
    }

    // Falls back to the capture activity when bit 0 of mask is set
    public static File createImageFile$default(PhotoPicker picker, Activity activity, int mask, Object marker)
            throws IOException {
        // dispatchCaptureIntent calls this with mask 1 and a null activity, so the capture
        // activity is used.
        return picker.createImageFile((mask & 1) != 0 ? picker.captureActivity : activity);
    }

    @SuppressLint("SimpleDateFormat")
    public final File createImageFile(Activity activity) throws IOException {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile appends random digits to the prefix, so names stay unique within one
        // second; if getExternalFilesDir returns null, the file goes to the default temporary
        // directory.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        Intrinsics.checkExpressionValueIsNotNull(image, "image");
        // Save a file: path for use with ACTION_VIEW intents
        String absolutePath = image.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "image.absolutePath");
        // photoPath points at the file as soon as it exists, before the camera has written
        // anything to it.
        photoPath = absolutePath;
        return image;
    }

    public final void dispatchCaptureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(captureActivity.getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                File photoFile = createImageFile$default(this, null, 1, null);
                Uri photoURI = FileProvider.getUriForFile( /*context=*/
                        captureActivity,
                        /*authority=*/
                        AppConfig.accessor.getFileProviderAuthority(), photoFile);
                Intrinsics.checkExpressionValueIsNotNull(photoURI, "FileProvider.getUriForFi\u2026_FILEPROVIDER, photoFile)");
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                ActivityCompat.startActivityForResult(captureActivity, takePictureIntent, REQUEST_CODE, /*options*/null);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("zxfsdG", Unit.INSTANCE.toString());
            }
        }
    }

    public final void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Tries the external image store first, then the internal one, and returns without
        // starting anything when neither resolves.
        if (pickPhoto.resolveActivity(pickActivity.getPackageManager()) == null) {
            pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            if (pickPhoto.resolveActivity(pickActivity.getPackageManager()) == null) return;
        }
        pickPhoto.addFlags(0);
        pickActivity.startActivityForResult(pickPhoto, PICK_CODE);
    }

    /**
     * The request codes let the activity tell capture results (600) from gallery results (700).
     */
    private static final int REQUEST_CODE = 600;
    private static final int PICK_CODE = 700;
}
