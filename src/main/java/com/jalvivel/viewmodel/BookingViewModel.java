/*
 * Forwards session, booking and pass requests to the session repository and returns its LiveData
 * unchanged for the caller to observe. Each call gets a new repository from BaseViewModel.
 */
package com.jalvivel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.PassDetailResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.db.entity.UserSessionListResponse;
import com.jalvivel.model.AttendingSessionRequest;

public final class BookingViewModel extends BaseViewModel {
  /**
   * Both the token and the request must be non-null; a null in either throws before the repository
   * is reached.
   */
  public final MutableLiveData<UserSessionListResponse> createUserSession(String apiToken, AttendingSessionRequest req) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    Intrinsics.checkParameterIsNotNull(req, "req");
    return this.getSessionApi().createUserSession(apiToken, req);
  }

  /**
   * Only the token is checked here; a null eventId is passed through as is.
   */
  public final MutableLiveData<BookingListResponse> getBookingList(String apiToken, Integer eventId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getSessionApi().getBookings(apiToken, eventId);
  }

  public final MutableLiveData<PassesListResponse> getPassesList(String apiToken, Integer eventId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getSessionApi().getPasses(apiToken, eventId);
  }

  /**
   * As with eventId above, a null passId reaches the repository unchecked.
   */
  public final MutableLiveData<PassDetailResponse> getPassDetail(String apiToken, Integer passId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getSessionApi().getPassDetail(apiToken, passId);
  }
}
