package com.jalvivel.viewmodel;

import androidx.lifecycle.p;

import b.d.b.f;

import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.PassDetailResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.db.entity.UserSessionListResponse;
import com.jalvivel.model.AttendingSessionRequest;

public final class BookingViewModel extends BaseViewModel {
  public final p<UserSessionListResponse> getUserSessions(String apiToken, AttendingSessionRequest req) {
    f.b(apiToken, "apiToken");
    f.b(req, "req");
    return this.getSessionApi().getUserSessions(apiToken, req);
  }

  /**
   * eventId is a boxed Integer that is not checked, so it may be null and is forwarded as is.
   */
  public final p<BookingListResponse> getBookingList(String apiToken, Integer eventId) {
    f.b(apiToken, "apiToken");
    return this.getSessionApi().getBookings(apiToken, eventId);
  }

  public final p<PassesListResponse> getPassesList(String apiToken, Integer eventId) {
    f.b(apiToken, "apiToken");
    return this.getSessionApi().getPasses(apiToken, eventId);
  }

  /**
   * passId is also an unchecked Integer passed straight through.
   */
  public final p<PassDetailResponse> getPassDetail(String apiToken, Integer passId) {
    f.b(apiToken, "apiToken");
    return this.getSessionApi().getPassDetail(apiToken, passId);
  }
}
