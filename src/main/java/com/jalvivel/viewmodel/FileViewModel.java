/*
 * Uploads an image through the upload repository and looks up per-user files in external storage.
 * The two lookups differ only by an extra GUEST subfolder. Each builds the path, checks only
 * whether the file exists, and wraps the File together with that flag.
 */
package com.jalvivel.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.model.FileExistPojo;

import java.io.File;

import okhttp3.MultipartBody;

public final class FileViewModel extends BaseViewModel {
  public final MutableLiveData<ImageUploadResponse> uploadImage(String apiToken, MultipartBody.Part file) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    MutableLiveData<ImageUploadResponse> data = new MutableLiveData<>();
    MutableLiveData<ImageUploadResponse> result = this.getImageApi().uploadImage(apiToken, file);
    // A null LiveData from the repository throws NullPointerException here instead of reaching the
    // caller.
    if (result == null) {
      Intrinsics.throwNpe();
    }

    return result;
  }

  public final FileExistPojo checkFileExists(String filepath, String mUserId) {
    Intrinsics.checkParameterIsNotNull(filepath, "filepath");
    Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
    // The path is the external storage root, then a fixed app folder, then mUserId. For example,
    // mUserId "7" and filepath "a.pdf" give root/folder/7/a.pdf.
    File pdf_path = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "IndiaInc" + File.separator + mUserId);
    File file = new File(pdf_path.toString(), filepath);
    FileExistPojo fileExistPojo = new FileExistPojo(file, file.exists());
    return fileExistPojo;
  }

  public final FileExistPojo checkGuestFileExists(String filepath, String mUserId) {
    Intrinsics.checkParameterIsNotNull(filepath, "filepath");
    Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
    // The same path with GUEST added after the user folder, for example root/folder/7/GUEST/a.pdf.
    File pdf_path = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "IndiaInc" + File.separator + mUserId + File.separator + "GUEST");
    File file = new File(pdf_path.toString(), filepath);
    FileExistPojo fileExistPojo = new FileExistPojo(file, file.exists());
    return fileExistPojo;
  }
}
