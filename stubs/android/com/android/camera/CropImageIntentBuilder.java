// Stand-in for android-cropimage's CropImageIntentBuilder (the library is not served here): builds
// the intent that starts the CropImage activity for a source image, the output size and the Uri the
// cropped image is saved to.
package com.android.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CropImageIntentBuilder {

    private final int outputX;
    private final int outputY;
    private final Uri saveUri;
    private Uri sourceImage;

    public CropImageIntentBuilder(int outputX, int outputY, Uri saveUri) {
        this.outputX = outputX;
        this.outputY = outputY;
        this.saveUri = saveUri;
    }

    public CropImageIntentBuilder setOutlineColor(int color) {
        return this;
    }

    public CropImageIntentBuilder setSourceImage(Uri sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra(CropImage.OUTPUT_X, outputX);
        intent.putExtra(CropImage.OUTPUT_Y, outputY);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        if (sourceImage != null) {
            intent.setData(sourceImage);
        }
        return intent;
    }
}
