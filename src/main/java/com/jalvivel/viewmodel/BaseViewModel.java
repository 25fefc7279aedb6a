/*
 * Base for the screen view models. Each getter builds a new repository on every call, so
 * subclasses share no repository instance or state between requests, and no setup call is needed
 * before using one.
 */
package com.jalvivel.viewmodel;

import androidx.lifecycle.ViewModel;

import com.jalvivel.repository.ApiRepository;
import com.jalvivel.repository.ContentRepository;
import com.jalvivel.repository.HomeRepository;
import com.jalvivel.repository.PassRepository;
import com.jalvivel.repository.PublicationRepository;
import com.jalvivel.repository.UploadRepository;

public class BaseViewModel extends ViewModel {
  /**
   * Two calls return two distinct objects, so nothing is reused from one call to the next.
   */
  public final ApiRepository getUserApi() {
    return new ApiRepository();
  }

  public final HomeRepository getHomeApi() {
    return new HomeRepository();
  }

  public final ContentRepository getEventApi() {
    return new ContentRepository();
  }

  public final PublicationRepository getPublicationApi() {
    return new PublicationRepository();
  }

  public final PassRepository getSessionApi() {
    return new PassRepository();
  }

  public final UploadRepository getImageApi() {
    return new UploadRepository();
  }
}
