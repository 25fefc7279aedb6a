/*
 * Fetches event content from the server (event lists, event and forum detail, nominations,
 * speakers, session detail, testimonials and partner sponsors) and hands each result to the UI
 * through a LiveData. Every method follows one pattern. It puts the API token under the key
 * "validation" in the map obtained from the Singleton, logs the request, subscribes to the
 * matching service call on the IO scheduler and returns a new MutableLiveData at once. The success
 * callback logs the body as JSON, passes its status through sanitizeError and posts it. The error
 * callback posts a response of the same type carrying an ErrorResponse (or null where parseError
 * gives null), and an HTTP 403 also triggers a logout.
 */
package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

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

import retrofit2.HttpException;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.db.entity.ForumDetailData;

/**
 * getService, sanitizeError and parseError come from BaseRepository. All eight methods here share
 * the same shape, so a change to that shape has to be repeated in each of them.
 */
public final class ContentRepository extends BaseRepository {

    /**
     * Returns a fresh LiveData immediately, and its value arrives later on the main thread. The
     * Disposable from subscribe is dropped, which the CheckResult suppression allows, so nothing
     * here can cancel the request once it has started.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<EventListResponse> getEvents(String apiToken, int page) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        // The token is put into the map before the call is made, because this same map object is
        // what gets passed to the service call below.
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "events REQUEST";
        // Logs the page number as text, so page 2 is logged as "2". The other methods log the
        // fixed text "No -parameter" instead.
        helpers.logMessage(str, String.valueOf(page));

        // Both callbacks below capture this one instance and post into it, so each call to
        // getEvents has its own LiveData to observe.
        MutableLiveData liveData = new MutableLiveData<EventListResponse>();
        // subscribeOn(Schedulers.io()) makes the request run on the IO scheduler wherever it sits
        // in the chain, while observeOn(mainThread) delivers both callbacks on the main thread.
        getService().getEvents(hmap, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<EventListResponse>() {
                    @Override
                    public final void accept(EventListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "events RESPONSE";
                        // Gson serialises the whole body for the log, and it does so before the
                        // null check; a null body is logged as the text "null".
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // A null body posts nothing, so observers keep their previous value or see
                        // no value at all.
                        if (response != null) {
                            // The status the server sent is replaced by what sanitizeError returns
                            // for it before any observer sees the response.
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        // Only an HttpException carries a server reply that parseError can read.
                        // Any other failure, such as no network or a timeout, gets the fixed
                        // connection message.
                        if (it instanceof HttpException) {
                            // Here the data part is null and parseError's result is posted without
                            // a null check. The leading value 10 is used in both failure branches
                            // of this method.
                            liveData.postValue(new EventListResponse(10, null, parseError(it, true)));
                            // The error is posted before logout(true) runs, so the screen still
                            // receives the message when a 403 ends the session.
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new EventListResponse(10, null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }
    /**
     * Same flow as getEvents, for one event within one forum. Note the argument order: the ids
     * come first and the token last, while getForumDetail takes the token first.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<EventDetailResponse> getEventDetail(int event_id, int forum_id, String apiToken) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "event_detail REQUEST";
        // Only fixed text is logged, so event_id and forum_id never appear in the request log.
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<EventDetailResponse>();
        getService().getEventDetail(hmap, event_id, forum_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<EventDetailResponse>() {
                    @Override
                    public final void accept(EventDetailResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "event_detail RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // If parseError returns null, null itself is posted. Otherwise
                            // observers get an empty EventDetailDataRes alongside the error, so
                            // the data part is non-null on this path.
                            liveData.postValue(error != null ? new EventDetailResponse(0, new EventDetailDataRes(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new EventDetailResponse(0, new EventDetailDataRes(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }




    /**
     * Loads forum detail through the service's getAgenda call and logs under "agenda" tags. Its
     * parameters are the token, then event_id, then forum_id, which differs from the order in
     * getEventDetail.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<ForumDetailResponse> getForumDetail(String apiToken, int event_id, int forum_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "agenda REQUEST";
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<ForumDetailResponse>();
        getService().getAgenda(hmap, event_id, forum_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ForumDetailResponse>() {
                    @Override
                    public final void accept(ForumDetailResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "agenda RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // As in getEventDetail, a null from parseError posts null; otherwise
                            // the failure carries an empty ForumDetailData with 0 as the leading
                            // value.
                            liveData.postValue(error != null ? new ForumDetailResponse(0, new ForumDetailData(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new ForumDetailResponse(0, new ForumDetailData(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }


    /**
     * type is passed unchanged as the third argument to getNominations. It is not logged, because
     * the request log carries only fixed text.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<NominationListResponse> getNominations(String apiToken, int event_id, String type) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "nominations REQUEST";
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<NominationListResponse>();
        getService().getNominations(hmap, event_id, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<NominationListResponse>() {
                    @Override
                    public final void accept(NominationListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "nominations RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // A failure carries an empty Nomination as its data and 0 as its
                            // leading value; a null from parseError posts null instead.
                            liveData.postValue(error != null ? new NominationListResponse(0, new NominationListResponse.Nomination(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new NominationListResponse(0, new NominationListResponse.Nomination(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }


    /**
     * Requests the speakers for one event. Like getTestimonials, its failure responses use 11 as
     * the leading value rather than 0.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<SpeakerListResponse> getSpeakers(String apiToken, int event_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "speakers REQUEST";
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<SpeakerListResponse>();
        getService().getSpeakers(hmap, event_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SpeakerListResponse>() {
                    @Override
                    public final void accept(SpeakerListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "speakers RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // Failures carry an empty SpeakerData, so observers reading the data
                            // part after an error get an empty object, not null.
                            liveData.postValue(error != null ? new SpeakerListResponse(11, new SpeakerListResponse.SpeakerData(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new SpeakerListResponse(11, new SpeakerListResponse.SpeakerData(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }

    /**
     * Takes the session id as well as the event id and hands both, with the map, to the service's
     * getSession call.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<SessionDetailResponse> getSessionDetail(String apiToken, int event_id, int session_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "session REQUEST";
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<SessionDetailResponse>();
        getService().getSession(hmap, event_id, session_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SessionDetailResponse>() {
                    @Override
                    public final void accept(SessionDetailResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "session RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // On failure, the four numeric fields are filled with 0 and the detail
                            // with an empty SessionDetail, next to the error; a null from
                            // parseError posts null.
                            liveData.postValue(error != null ? new SessionDetailResponse(0, 0, 0, 0, new SessionDetailResponse.SessionDetail(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new SessionDetailResponse(0, 0, 0, 0, new SessionDetailResponse.SessionDetail(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }


    /**
     * Requests the testimonials for one event, using the same success and error handling as
     * getSpeakers, including the leading value 11.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<TestimonialListResponse> getTestimonials(String apiToken, int event_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "testimonials REQUEST";
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<TestimonialListResponse>();
        getService().getTestimonials(hmap, event_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TestimonialListResponse>() {
                    @Override
                    public final void accept(TestimonialListResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "testimonials RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // Failures carry an empty TestimonialData, so the data part is
                            // non-null whenever an error object exists.
                            liveData.postValue(error != null ? new TestimonialListResponse(11, new TestimonialListResponse.TestimonialData(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new TestimonialListResponse(11, new TestimonialListResponse.TestimonialData(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }

    /**
     * Calls the service's getSponsors. Its request and response log tags read "session", so its
     * log lines look like those of getSessionDetail.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<PartnerSponsorResponse> getPartnerSponsors(String apiToken, int event_id) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "session REQUEST";
        helpers.logMessage(str, "No -parameter");

        MutableLiveData liveData = new MutableLiveData<PartnerSponsorResponse>();
        getService().getSponsors(hmap, event_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<PartnerSponsorResponse>() {
                    @Override
                    public final void accept(PartnerSponsorResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "session RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            ErrorResponse error = parseError(it, true);
                            // A failure carries an empty PartnerSponsorData with 0 as the leading
                            // value; a null from parseError posts null.
                            liveData.postValue(error != null ? new PartnerSponsorResponse(0, new PartnerSponsorResponse.PartnerSponsorData(), error) : null);
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        } else
                            liveData.postValue(new PartnerSponsorResponse(0, new PartnerSponsorResponse.PartnerSponsorData(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }
}
