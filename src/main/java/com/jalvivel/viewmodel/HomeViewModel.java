package com.jalvivel.viewmodel;

import androidx.lifecycle.p;

import b.d.b.f;

import com.jalvivel.db.entity.HomeResponse;

import java.util.HashMap;

public final class HomeViewModel extends BaseViewModel {
  /**
   * language is not among the checked arguments and is forwarded as given.
   */
  public final p<HomeResponse> getHome(HashMap<String, String> obj, String apiToken, String language ) {
    f.b(obj, "obj");
    f.b(apiToken, "apiToken");
    return this.getHomeApi().getHome(obj, apiToken, language);
  }
}
