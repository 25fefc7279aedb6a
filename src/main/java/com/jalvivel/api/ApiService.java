package com.jalvivel.api;

import a.b.g_2;

import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.EventDetailResponse;
import com.jalvivel.db.entity.EventListResponse;
import com.jalvivel.db.entity.ForumDetailResponse;
import com.jalvivel.db.entity.HomeResponse;
import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.db.entity.PassDetailResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.db.entity.PublicationEditionDetail;
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;
import com.jalvivel.db.entity.PublicationListResponse;
import com.jalvivel.db.entity.SessionDetailResponse;
import com.jalvivel.db.entity.SpeakerListResponse;
import com.jalvivel.db.entity.TestimonialListResponse;
import com.jalvivel.db.entity.UserSessionListResponse;
import com.jalvivel.model.AttendingSessionRequest;
import com.jalvivel.model.DeviceRegisterRequest;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.response.CountryResponse;
import com.jalvivel.response.ForgotPassword;
import com.jalvivel.response.HandShakeResponse;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.response.ProfileResponse;
import com.jalvivel.response.SignUpResponse;

import d.c.a_2;
import d.c.f;
import d.c.j;
import d.c.l;
import d.c.o;
import d.c.q;
import d.c.s;
import d.c.t;

import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * Every {id} in a path is filled from the parameter bound with the same name. Most calls take the
 * header map as their first argument.
 */
public interface ApiService {

    /**
     * Runs without a header map, sending only the app version and device type.
     */
    @f(a = "handshake")
    public g_2<HandShakeResponse> getHandshake(@t(a = "app_version") String app_version,@t(a = "device_type") String device_type);

    @f(a = "countries")
    public g_2<CountryResponse> getCountries(@j HashMap<String,String> hashMap);

    @o(a = "device/register")
    public g_2<DeviceRegisterResponse> registerDevice(@a_2 DeviceRegisterRequest deviceRegisterRequest);

    /**
     * Same path root as registerDevice, but the id is appended to the path and taken as a String,
     * unlike the int ids elsewhere.
     */
    @o(a = "device/register/{id}")
    public g_2<DeviceRegisterResponse> registerDeviceById(@a_2 DeviceRegisterRequest deviceRegisterRequest, @s(a = "id") String id );

    /**
     * Headers and body are both plain string maps, so every value must already be a String.
     */
    @o(a = "login")
    public g_2<LoginResponse> login(@j HashMap<String, String> headers, @a_2 HashMap<String,String> hashMap);

    @o(a = "signup")
    public g_2<SignUpResponse> signUp(@j HashMap<String, String> headers, @a_2 HashMap<String,String> hashMap);

    @o(a = "forgot-password")
    public g_2<ForgotPassword> forgotPassword(@j HashMap<String, String> headers, @a_2 HashMap<String,String> hashMap);

    @f(a = "home")
    public g_2<HomeResponse> getHome(@j HashMap<String, String> headers);

    /**
     * updateProfile and updateUserProfile share this path, signature and response type, so either
     * call reaches the same endpoint.
     */
    @o(a = "user")
    public g_2<ProfileResponse> updateProfile(@j HashMap<String, String> headers, @a_2 HashMap<String, String> hashMap);

    @o(a = "user")
    public g_2<ProfileResponse> updateUserProfile(@j HashMap<String, String> headers, @a_2 HashMap<String, String> hashMap);

    /**
     * The annotation names no field, so the form field name has to be set on the Part itself.
     */
    @l
    @o(a = "upload")
    public g_2<ImageUploadResponse> uploadImage(@j HashMap<String, String> headers, @q MultipartBody.Part profile_pic);

    @f(a = "user/{id}")
    public g_2<ProfileResponse> getUser(@j HashMap<String, String> headers,@s(a = "id") int id);

    @f(a = "speakers/{id}")
    public g_2<SpeakerListResponse> getSpeakers(@j HashMap<String, String> headers,@s(a = "id") int id);

    /**
     * getPublicationIssueDetail uses this same path but parses the reply as a different type and
     * adds issue.
     */
    @f(a = "publications/{id}")
    public g_2<PublicationEditionDetail> getPublicationDetail(@j HashMap<String, String> headers,@s(a = "id") int id);

    @f(a = "agenda/{id}")
    public g_2<ForumDetailResponse> getAgenda(@j HashMap<String, String> headers,@s(a = "id") int id,@t(a = "user_id") int user_id);

    @f(a = "publications/{id}")
    public g_2<PublicationIssueDetailResponse> getPublicationIssueDetail(@j HashMap<String, String> headers,@s(a = "id") int id,@t(a = "issue") int issue);

    @f(a = "sponsors/{id}")
    public g_2<PartnerSponsorResponse> getSponsors(@j HashMap<String, String> headers,@s(a = "id") int id);

    @f(a = "publications")
    public g_2<PublicationListResponse> getPublications(@j HashMap<String, String> headers);

    @f(a = "publications/group/{id}")
    public g_2<PublicationEditionListResponse> getPublicationEditions(@j HashMap<String, String> headers,@s(a = "id") int id);

    @f(a = "testimonials/{id}")
    public g_2<TestimonialListResponse> getTestimonials(@j HashMap<String, String> headers,@s(a = "id") int id);

    @f(a = "bookings/{id}")
    public g_2<BookingListResponse> getBookings(@j HashMap<String, String> headers,@s(a = "id") int id);

    @f(a = "passes/{id}")
    public g_2<PassesListResponse> getPasses(@j HashMap<String, String> headers,@s(a = "id") int id);

    /**
     * The parameter is named id but is sent as user_id.
     */
    @f(a = "events")
    public g_2<EventListResponse> getEvents(@j HashMap<String, String> headers, @t(a = "user_id") int id);

    @f(a = "nominations/{id}")
    public g_2<NominationListResponse> getNominations(@j HashMap<String, String> headers, @s(a = "id") int id,@t(a = "type") String type);


    @f(a = "events/{id}")
    public g_2<EventDetailResponse> getEventDetail(@j HashMap<String, String> headers, @s(a = "id") int id,@t(a = "user_id") int user_id );

    @f(a = "session/{id}")
    public g_2<SessionDetailResponse> getSession(@j HashMap<String, String> headers, @s(a = "id") int id,@t(a = "user_id") int user_id );

    @o(a = "usersessions")
    public g_2<UserSessionListResponse> createUserSession(@j HashMap<String, String> headers, @a_2 AttendingSessionRequest attendingSessionRequest);

    @f(a = "passdetail/{id}")
    public g_2<PassDetailResponse> getPassDetail(@j HashMap<String, String> headers, @s(a = "id") int id);


}
