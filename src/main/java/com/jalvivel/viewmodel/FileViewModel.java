package com.jalvivel.viewmodel;

import android.os.Environment;

import androidx.lifecycle.p;

import b.d.b.f;

import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.model.FileExistPojo;

import java.io.File;

import okhttp3.MultipartBody;

public final class FileViewModel extends BaseViewModel {
  public final p<ImageUploadResponse> uploadImage(String apiToken, MultipartBody.Part file) {
    f.b(apiToken, "apiToken");
    p<ImageUploadResponse> data = new p<>();
    p<ImageUploadResponse> result = this.getImageApi().uploadImage(apiToken, file);
    if (result == null) {
      f.a();
    }

    return result;
  }

  /**
   * The file resolves to <external storage>/IndiaInc/<mUserId>/<filepath>. Existence is sampled
   * once here and may change afterwards.
   */
  public final FileExistPojo checkFileExists(String filepath, String mUserId) {
    f.b(filepath, "filepath");
    f.b(mUserId, "mUserId");
    File pdf_path = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "IndiaInc" + File.separator + mUserId);
    File file = new File(pdf_path.toString(), filepath);
    FileExistPojo fileExistPojo = new FileExistPojo(file, file.exists());
    return fileExistPojo;
  }

  public final FileExistPojo checkGuestFileExists(String filepath, String mUserId) {
    f.b(filepath, "filepath");
    f.b(mUserId, "mUserId");
    // Same as checkFileExists with an extra GUEST folder, e.g. IndiaInc/42/GUEST/<filepath>.
    File pdf_path = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "IndiaInc" + File.separator + mUserId + File.separator + "GUEST");
    File file = new File(pdf_path.toString(), filepath);
    FileExistPojo fileExistPojo = new FileExistPojo(file, file.exists());
    return fileExistPojo;
  }
}
