package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.p;

import com.google.gson.Gson;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.EventDetailResponse;
import com.jalvivel.db.entity.EventListResponse;
import com.jalvivel.db.entity.ForumDetailResponse;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.db.entity.SessionDetailResponse;
import com.jalvivel.db.entity.SpeakerListResponse;
import com.jalvivel.db.entity.TestimonialListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import d.i;

import java.util.HashMap;

/**
 * Every method follows one pattern: set "validation" on the device map, call the service, post the
 * response after sanitizeError on success, and on failure post a response wrapping an
 * ErrorResponse. A 403 status also logs out.
 */
public final class ContentRepository extends BaseRepository {

    /**
     * page goes to the service as given; it is not range-checked here.
     */
    @SuppressLint("CheckResult")
    public final p<EventListResponse> getEvents(String apiToken, int page) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        // The same map object is passed to getEvents, so the token must be in it before the
        // service call.
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "events REQUEST";
        helpers.logMessage(str, String.valueOf(page));

        p liveData = new p<EventListResponse>();
        getService().getEvents(hmap, page)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<EventListResponse>() {
                    @Override
                    public final void a(EventListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "events RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // A null response posts nothing, so observers get no value for this call.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            // The list response is posted even when parseError returns null, with
                            // a null error inside it.
                            liveData.a(new EventListResponse(0, null, parseError(it, true), 3, null));
                            // Posting happens before logout, so the screen can still react to the
                            // 403 response.
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new EventListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }
    /**
     * Parameter order is event, forum, token, while getForumDetail takes the token first. event_id
     * and forum_id are both ints, so swapping them still compiles.
     */
    @SuppressLint("CheckResult")
    public final p<EventDetailResponse> getEventDetail(int event_id, int forum_id, String apiToken) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "event_detail REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<EventDetailResponse>();
        getService().getEventDetail(hmap, event_id, forum_id)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<EventDetailResponse>() {
                    @Override
                    public final void a(EventDetailResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "event_detail RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Null responses are dropped here, as in getEvents.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // When parseError gives null, null itself is posted, so observers must
                            // handle a null value as well as an error response.
                            liveData.a(error != null ? new EventDetailResponse(0, null, error, 3, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new EventDetailResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }




    /**
     * Calls getAgenda on the service but posts a ForumDetailResponse. event_id comes before
     * forum_id, and a swapped pair of ints compiles unnoticed.
     */
    @SuppressLint("CheckResult")
    public final p<ForumDetailResponse> getForumDetail(String apiToken, int event_id, int forum_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "agenda REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<ForumDetailResponse>();
        getService().getAgenda(hmap, event_id, forum_id)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<ForumDetailResponse>() {
                    @Override
                    public final void a(ForumDetailResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "agenda RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Only non-null responses reach liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // A null parse result posts null rather than a wrapped error.
                            liveData.a(error != null ? new ForumDetailResponse(0, null, error, 3, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new ForumDetailResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }


    /**
     * type is passed to getNominations unchanged. A null or empty type is not checked here.
     */
    @SuppressLint("CheckResult")
    public final p<NominationListResponse> getNominations(String apiToken, int event_id, String type) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "nominations REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<NominationListResponse>();
        getService().getNominations(hmap, event_id, type)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<NominationListResponse>() {
                    @Override
                    public final void a(NominationListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "nominations RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Only non-null responses reach liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // A null parse result posts null rather than a wrapped error.
                            liveData.a(error != null ? new NominationListResponse(0, null, error, 3, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new NominationListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }


    /**
     * Speakers are fetched per event only; no paging parameter is sent.
     */
    @SuppressLint("CheckResult")
    public final p<SpeakerListResponse> getSpeakers(String apiToken, int event_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "speakers REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<SpeakerListResponse>();
        getService().getSpeakers(hmap, event_id)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<SpeakerListResponse>() {
                    @Override
                    public final void a(SpeakerListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "speakers RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Only non-null responses reach liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // A null parse result posts null rather than a wrapped error.
                            liveData.a(error != null ? new SpeakerListResponse(0, null, error, 3, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new SpeakerListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }

    /**
     * event_id and session_id are both ints and go to getSession in this order, so swapped
     * arguments compile without warning.
     */
    @SuppressLint("CheckResult")
    public final p<SessionDetailResponse> getSessionDetail(String apiToken, int event_id, int session_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "session REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<SessionDetailResponse>();
        getService().getSession(hmap, event_id, session_id)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<SessionDetailResponse>() {
                    @Override
                    public final void a(SessionDetailResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "session RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Only non-null responses reach liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // This constructor takes four leading numeric fields, all zero here,
                            // before the payload and error.
                            liveData.a(error != null ? new SessionDetailResponse(0, 0, 0, 0, null, error, 31, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new SessionDetailResponse(0, 0, 0, 0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 31, null));
                    }
                });
        return liveData;
    }


    /**
     * Testimonials are fetched per event only, with no paging parameter.
     */
    @SuppressLint("CheckResult")
    public final p<TestimonialListResponse> getTestimonials(String apiToken, int event_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "testimonials REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<TestimonialListResponse>();
        getService().getTestimonials(hmap, event_id)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<TestimonialListResponse>() {
                    @Override
                    public final void a(TestimonialListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "testimonials RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Only non-null responses reach liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // A null parse result posts null rather than a wrapped error.
                            liveData.a(error != null ? new TestimonialListResponse(0, null, error, 3, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new TestimonialListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }

    /**
     * Logs under the same "session" tags as getSessionDetail, so their log lines cannot be told
     * apart by tag.
     */
    @SuppressLint("CheckResult")
    public final p<PartnerSponsorResponse> getPartnerSponsors(String apiToken, int event_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "session REQUEST";
        helpers.logMessage(str, "No -parameter");

        p liveData = new p<PartnerSponsorResponse>();
        getService().getSponsors(hmap, event_id)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<PartnerSponsorResponse>() {
                    @Override
                    public final void a(PartnerSponsorResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "session RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // Only non-null responses reach liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2<Throwable>) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            ErrorResponse error = parseError(it, true);
                            // A null parse result posts null rather than a wrapped error.
                            liveData.a(error != null ? new PartnerSponsorResponse(0, null, error, 3, null) : null);
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        } else
                            liveData.a(new PartnerSponsorResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }
}
