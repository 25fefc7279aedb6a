// Stand-in for android-cropimage's CropImage activity (the library is not served here). With no
// user to drag a crop frame, it takes the largest centred area of the source image that has the
// aspect of outputX x outputY, scales it to that size, writes it as JPEG to the save Uri and returns
// RESULT_OK with that Uri; an unreadable source or unwritable output returns RESULT_CANCELED.
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImage extends Activity {

    static final String OUTPUT_X = "outputX";
    static final String OUTPUT_Y = "outputY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getData();
        Uri saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int outputX = intent.getIntExtra(OUTPUT_X, 0);
        int outputY = intent.getIntExtra(OUTPUT_Y, 0);
        try {
            Bitmap picked = read(source);
            Bitmap cropped = crop(picked, outputX, outputY);
            try (OutputStream out = getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent(saveUri.toString()).setData(saveUri));
        } catch (IOException | RuntimeException e) {
            Log.w("CropImage", "crop failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap read(Uri source) throws IOException {
        if (source == null) throw new IOException("no source image");
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("not an image: " + source);
        return bitmap;
    }

    /** The largest centred outputX:outputY area of the image, drawn scaled into outputX x outputY. */
    static Bitmap crop(Bitmap image, int outputX, int outputY) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (outputX <= 0 || outputY <= 0) {
            outputX = width;
            outputY = height;
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * outputY / outputX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * outputX / outputY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        Bitmap out = Bitmap.createBitmap(outputX, outputY, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(image, new Rect(left, top, left + cropWidth, top + cropHeight),
                new Rect(0, 0, outputX, outputY), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
