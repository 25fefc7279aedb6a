/*
 * Forwards the request map, token and language to a new home repository and returns its LiveData.
 */
package com.jalvivel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.entity.HomeResponse;

import java.util.HashMap;

public final class HomeViewModel extends BaseViewModel {
  public final MutableLiveData<HomeResponse> getHome(HashMap<String, String> obj, String apiToken, String language ) {
    Intrinsics.checkParameterIsNotNull(obj, "obj");
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    // language is not null-checked and may reach the repository as null.
    return this.getHomeApi().getHome(obj, apiToken, language);
  }
}
