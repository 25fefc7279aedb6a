/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation. Each method maps to a relative path that resolves against the Retrofit
 * instance's base URL, and it returns an RxJava Observable of the parsed response type. Most
 * methods take a header map that the caller builds. Numeric ids are placed into the path, while
 * user ids, issues and types go into the query string.
 */
package com.jalvivel.api;

import io.reactivex.Observable;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;

import okhttp3.MultipartBody;

public interface ApiService {

    /**
     * This is the only GET here without a header map. Both arguments become query parameters, and
     * Retrofit drops any parameter whose value is null.
     */
    @GET("handshake")
    public Observable<HandShakeResponse> getHandshake(@Query("app_version") String app_version,@Query("device_type") String device_type);

    @GET("countries")
    public Observable<CountryResponse> getCountries(@HeaderMap HashMap<String,String> hashMap);

    /**
     * No headers are sent. The converter attached to the Retrofit instance serializes the request
     * object into the body.
     */
    @POST("device/register")
    public Observable<DeviceRegisterResponse> registerDevice(@Body DeviceRegisterRequest deviceRegisterRequest);

    /**
     * Sends the same body as registerDevice, with the id placed into the path: id "42" gives
     * device/register/42. Retrofit URL-encodes the value.
     */
    @POST("device/register/{id}")
    public Observable<DeviceRegisterResponse> registerDeviceById(@Body DeviceRegisterRequest deviceRegisterRequest, @Path("id") String id );

    /**
     * The converter serializes the body map as one object with string keys and values, so the
     * request fields are whatever keys the caller puts into the map.
     */
    @POST("login")
    public Observable<LoginResponse> login(@HeaderMap HashMap<String, String> headers, @Body HashMap<String,String> hashMap);

    @POST("signup")
    public Observable<SignUpResponse> signUp(@HeaderMap HashMap<String, String> headers, @Body HashMap<String,String> hashMap);

    @POST("forgot-password")
    public Observable<ForgotPassword> forgotPassword(@HeaderMap HashMap<String, String> headers, @Body HashMap<String,String> hashMap);

    @GET("home")
    public Observable<HomeResponse> getHome(@HeaderMap HashMap<String, String> headers);

    @POST("user")
    public Observable<ProfileResponse> updateProfile(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> hashMap);

    /**
     * Uses the same method, path and argument types as updateProfile, so the two produce identical
     * requests for identical arguments.
     */
    @POST("user")
    public Observable<ProfileResponse> updateUserProfile(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> hashMap);

    /**
     * The part has no name in the annotation because a MultipartBody.Part carries its own
     * form-data name and content type, which Retrofit requires in that case.
     */
    @Multipart
    @POST("upload")
    public Observable<ImageUploadResponse> uploadImage(@HeaderMap HashMap<String, String> headers, @Part MultipartBody.Part profile_pic);

    /**
     * The int id is converted to its decimal string in the path: id 12 requests user/12.
     */
    @GET("user/{id}")
    public Observable<ProfileResponse> getUser(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("speakers/{id}")
    public Observable<SpeakerListResponse> getSpeakers(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("publications/{id}")
    public Observable<PublicationEditionDetail> getPublicationDetail(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    /**
     * Combines a path id with a query value: id 7 and user_id 3 request agenda/7?user_id=3. The
     * body is parsed as ForumDetailResponse.
     */
    @GET("agenda/{id}")
    public Observable<ForumDetailResponse> getAgenda(@HeaderMap HashMap<String, String> headers,@Path("id") int id,@Query("user_id") int user_id);

    /**
     * Shares the publications/{id} path with getPublicationDetail. The added issue parameter, as
     * in publications/5?issue=2, changes the request, and the body is parsed as a different type.
     */
    @GET("publications/{id}")
    public Observable<PublicationIssueDetailResponse> getPublicationIssueDetail(@HeaderMap HashMap<String, String> headers,@Path("id") int id,@Query("issue") int issue);

    @GET("sponsors/{id}")
    public Observable<PartnerSponsorResponse> getSponsors(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("publications")
    public Observable<PublicationListResponse> getPublications(@HeaderMap HashMap<String, String> headers);

    @GET("publications/group/{id}")
    public Observable<PublicationEditionListResponse> getPublicationEditions(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("testimonials/{id}")
    public Observable<TestimonialListResponse> getTestimonials(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("bookings/{id}")
    public Observable<BookingListResponse> getBookings(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("passes/{id}")
    public Observable<PassesListResponse> getPasses(@HeaderMap HashMap<String, String> headers,@Path("id") int id);

    @GET("events")
    public Observable<EventListResponse> getEvents(@HeaderMap HashMap<String, String> headers, @Query("user_id") int userId);

    /**
     * A null type leaves the type parameter out of the query, so only the path id is sent.
     */
    @GET("nominations/{id}")
    public Observable<NominationListResponse> getNominations(@HeaderMap HashMap<String, String> headers, @Path("id") int id,@Query("type") String type);


    @GET("events/{id}")
    public Observable<EventDetailResponse> getEventDetail(@HeaderMap HashMap<String, String> headers, @Path("id") int id,@Query("user_id") int user_id );

    @GET("session/{id}")
    public Observable<SessionDetailResponse> getSession(@HeaderMap HashMap<String, String> headers, @Path("id") int id,@Query("user_id") int user_id );

    /**
     * Posts the attendance request as the body and parses the reply as a list of user sessions.
     */
    @POST("usersessions")
    public Observable<UserSessionListResponse> createUserSession(@HeaderMap HashMap<String, String> headers, @Body AttendingSessionRequest attendingSessionRequest);

    @GET("passdetail/{id}")
    public Observable<PassDetailResponse> getPassDetail(@HeaderMap HashMap<String, String> headers, @Path("id") int id);


}
