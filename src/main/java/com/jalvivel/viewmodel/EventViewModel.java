/*
 * Forwards event, nomination, speaker, forum, testimonial, session and sponsor lookups to a new
 * content repository on each call and returns the repository's LiveData as is. Every method first
 * requires a non-null apiToken and throws otherwise.
 */
package com.jalvivel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.entity.EventDetailResponse;
import com.jalvivel.db.entity.EventListResponse;
import com.jalvivel.db.entity.ForumDetailResponse;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.db.entity.SessionDetailResponse;
import com.jalvivel.db.entity.SpeakerListResponse;
import com.jalvivel.db.entity.TestimonialListResponse;

public final class EventViewModel extends BaseViewModel {
  /**
   * pageNo is passed unchanged, with no range check here, so the repository decides what a page of
   * 0 or a negative page returns.
   */
  public final MutableLiveData<EventListResponse> getEventList(String apiToken, int pageNo) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getEvents(apiToken, pageNo);
  }

  /**
   * The argument order changes here: the repository takes (id, eventId, apiToken) with the token
   * last, while the other lookups in this class pass the token first.
   */
  public final MutableLiveData<EventDetailResponse> getEventDetail(String apiToken, int id, int eventId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getEventDetail(id, eventId, apiToken);
  }


  /**
   * type must also be non-null; it is forwarded with id exactly as given.
   */
  public final MutableLiveData<NominationListResponse> getNominationList(String apiToken, int id, String type) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    Intrinsics.checkParameterIsNotNull(type, "type");
    return this.getEventApi().getNominations(apiToken, id, type);
  }

  public final MutableLiveData<SpeakerListResponse> getSpeakerList(String apiToken, int id) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getSpeakers(apiToken, id);
  }


  /**
   * The repository receives token, id, forumId in that order.
   */
  public final MutableLiveData<ForumDetailResponse> getForumDetail(String apiToken, int id, int forumId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getForumDetail(apiToken, id, forumId);
  }


  public final MutableLiveData<TestimonialListResponse> getTestimonialList(String apiToken, int eventId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getTestimonials(apiToken, eventId);
  }

  /**
   * Same pattern as the forum lookup, with sessionId in place of forumId.
   */
  public final MutableLiveData<SessionDetailResponse> getSessionDetail(String apiToken, int id, int sessionId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getSessionDetail(apiToken, id, sessionId);
  }


  public final MutableLiveData<PartnerSponsorResponse> getPartnerSponsors(String apiToken, int eventId) {
    Intrinsics.checkParameterIsNotNull(apiToken, "apiToken");
    return this.getEventApi().getPartnerSponsors(apiToken, eventId);
  }


}
