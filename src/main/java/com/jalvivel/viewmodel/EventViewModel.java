package com.jalvivel.viewmodel;

import androidx.lifecycle.p;

import b.d.b.f;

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
   * pageNo is passed through unchanged, with no range check here.
   */
  public final p<EventListResponse> getEventList(String apiToken, int pageNo) {
    f.b(apiToken, "apiToken");
    return this.getEventApi().getEvents(apiToken, pageNo);
  }

  /**
   * Callers pass the token first, but the repository takes it last.
   */
  public final p<EventDetailResponse> getEventDetail(String apiToken, int id, int eventId) {
    f.b(apiToken, "apiToken");
    // Argument order is (id, eventId, apiToken), unlike the token-first calls elsewhere in this
    // class.
    return this.getEventApi().getEventDetail(id, eventId, apiToken);
  }


  /**
   * type is forwarded as given, without checking its value.
   */
  public final p<NominationListResponse> getNominationList(String apiToken, int id, String type) {
    f.b(apiToken, "apiToken");
    f.b(type, "type");
    return this.getEventApi().getNominations(apiToken, id, type);
  }

  public final p<SpeakerListResponse> getSpeakerList(String apiToken, int id) {
    f.b(apiToken, "apiToken");
    return this.getEventApi().getSpeakers(apiToken, id);
  }


  public final p<ForumDetailResponse> getForumDetail(String apiToken, int id, int forumId) {
    f.b(apiToken, "apiToken");
    return this.getEventApi().getForumDetail(apiToken, id, forumId);
  }


  public final p<TestimonialListResponse> getTestimonialList(String apiToken, int eventId) {
    f.b(apiToken, "apiToken");
    return this.getEventApi().getTestimonials(apiToken, eventId);
  }

  public final p<SessionDetailResponse> getSessionDetail(String apiToken, int id, int sessionId) {
    f.b(apiToken, "apiToken");
    return this.getEventApi().getSessionDetail(apiToken, id, sessionId);
  }


  public final p<PartnerSponsorResponse> getPartnerSponsors(String apiToken, int eventId) {
    f.b(apiToken, "apiToken");
    return this.getEventApi().getPartnerSponsors(apiToken, eventId);
  }


}
