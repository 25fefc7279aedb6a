/*
 * Gives UI code one entry point to the local database. Observe methods take a DAO's LiveData and
 * attach a per-type observer bound to a LifecycleOwner, so dbListener.onSuccess receives stored
 * values. Insert, update and delete methods wrap a Callable task in Observable.fromCallable, run
 * it on the computation scheduler, and hand its Unit result to a consumer on the main thread.
 * Every method first resolves its DAO from AppDatabase and skips the work when the database or the
 * DAO is null. The apiName argument is passed through to the listener unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Ref;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.NominationDao;
import com.jalvivel.db.dao.BookingDao;
import com.jalvivel.db.dao.TestimonialDao;
import com.jalvivel.db.dao.PartnerSponsorDao;
import com.jalvivel.db.dao.PassDetailDao;
import com.jalvivel.db.dao.EventDao;
import com.jalvivel.db.dao.EventDetailDao;
import com.jalvivel.db.dao.ForumDao;
import com.jalvivel.db.dao.HomeDao;
import com.jalvivel.db.dao.PublicationIssueDao;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.dao.PushNotificationDao;
import com.jalvivel.db.dao.PublicationDao;
import com.jalvivel.db.dao.PublicationEditionListDao;
import com.jalvivel.db.dao.PublicationEditionDetailDao;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;
import com.jalvivel.db.dao.SessionDetailDao;
import com.jalvivel.db.dao.SpeakerDao;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.EventDetailResponse;
import com.jalvivel.db.entity.EventListResponse;
import com.jalvivel.db.entity.ForumDetailResponse;
import com.jalvivel.db.entity.HomeResponse;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.db.entity.PassDetailResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.db.entity.PublicationEditionDetail;
import com.jalvivel.db.entity.PublicationEditionDownloadDetail;
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;
import com.jalvivel.db.entity.PublicationListResponse;
import com.jalvivel.db.entity.PushNotificationData;
import com.jalvivel.db.entity.SessionDetailResponse;
import com.jalvivel.db.entity.SpeakerListResponse;
import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.List;

/**
 * Handles database operations: observing stored data and writing responses in the background.
 */
public class DatabaseOps {
    /**
     * The single Actions instance made here; Actions has no fields, so all callers can share it
     * without affecting one another.
     */
    public static final Actions shared = new Actions();

    /**
     * Each method receives its database, owner and listener as arguments and keeps nothing between
     * calls, so a result depends only on those arguments and the stored data.
     */
    public static final class Actions {
        /**
         * Private, so code outside DatabaseOps obtains an instance only through shared.
         */
        private Actions() {
        }

//        Home
        public final void observeHome(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            // Home data is read through getHomeDao(), the same getter HomeInsertTask writes
            // through. Change both together.
            HomeDao homeDao;
            // The && short-circuits before getHomeDao() when db is null, and homeDao is assigned
            // inside the condition so getHome() runs only on a non-null DAO; in every other case
            // homeLiveData is null.
            LiveData<HomeResponse> homeLiveData = db != null && (homeDao = db.getHomeDao()) != null ? homeDao.getHome() : null;
            // LiveData.observe must be called on the main thread. Each call adds a new
            // HomeObserver, so calling observeHome twice with the same owner makes dbListener
            // receive every value twice; the observers go away when the owner is destroyed.
            if (homeLiveData != null)
                homeLiveData.observe(lifeCycleOwner, new HomeObserver(dbListener, apiName));
        }

        /**
         * Edition list for one publicationId, read through getPublicationEditionListDao(), the
         * getter EditionListInsertTask writes through.
         */
        public final void observeEditionList(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int publicationId) {
            PublicationEditionListDao publicationEditionListDao;
            // publicationId is passed straight to loadPublicationEditionList without any check;
            // the local homeLiveData holds that edition list.
            LiveData<PublicationEditionListResponse> homeLiveData = db != null && (publicationEditionListDao = db.getPublicationEditionListDao()) != null ? publicationEditionListDao.loadPublicationEditionList(publicationId) : null;
            // EditionListObserver stays attached for the owner's lifetime, so each later non-null
            // value the LiveData emits is reported again with the same apiName.
            if (homeLiveData != null)
                homeLiveData.observe(lifeCycleOwner, new EditionListObserver(dbListener, apiName));
        }

        /**
         * One-shot read keyed by editionId: EditionDetailObserver reports the first non-null
         * edition and then removes itself, so later changes to that row are not delivered to
         * dbListener.
         */
        public final void observeEditionDetail(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int editionId) {
            // A mutable box shared with EditionDetailObserver; the observer keeps the box rather
            // than the LiveData and reads element only when a value arrives.
            final Ref.ObjectRef<LiveData<PublicationEditionDetail>> editionLiveData = new Ref.ObjectRef<>();
            PublicationEditionDetailDao publicationEditionDetailDao;
            // The LiveData goes into editionLiveData.element before observe is called, because
            // EditionDetailObserver reaches it through that field when a value arrives.
            editionLiveData.element = db != null && (publicationEditionDetailDao = db.getPublicationEditionDetailDao()) != null ? publicationEditionDetailDao.observeEdition(editionId) : null;
            // When the LiveData is null no observer is made, and dbListener hears nothing for this
            // editionId, not even an error.
            if (editionLiveData.element != null)
                editionLiveData.element.observe(lifeCycleOwner, new EditionDetailObserver(dbListener, apiName, editionLiveData));
        }

        /**
         * One-shot, like observeEditionDetail. The issue is keyed by both issueId and editionId
         * and read through getPublicationIssueDao(), which IssueInsertTask also uses.
         */
        public final void observeEditionIssue(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int issueId, int editionId) {
            // Same box pattern as observeEditionDetail, typed for the issue LiveData and given to
            // IssueObserver so it can remove itself.
            final Ref.ObjectRef<LiveData<PublicationIssueDetailResponse>> issueLiveData = new Ref.ObjectRef<>();
            PublicationIssueDao publicationIssueDao;
            // Must be set before observe so IssueObserver can read the LiveData from
            // issueLiveData.element.
            issueLiveData.element = db != null && (publicationIssueDao = db.getPublicationIssueDao()) != null ? publicationIssueDao.loadPublicationIssueDetail(issueId, editionId) : null;
            // With a null LiveData nothing is observed; otherwise IssueObserver detaches after its
            // first non-null issue.
            if (issueLiveData.element != null)
                issueLiveData.element.observe(lifeCycleOwner, new IssueObserver(dbListener, apiName, issueLiveData));
        }

        /**
         * Publications are read through getPublicationDao(), the getter PublicationListInsertTask
         * writes through.
         */
        public final void observePublicationList(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            PublicationDao publicationDao;
            // getPublications() takes no key; the DAO is reached only when db and
            // getPublicationDao() are both non-null.
            LiveData<PublicationListResponse> liveData = db != null && (publicationDao = db.getPublicationDao()) != null ? publicationDao.getPublications() : null;
            // PublicationListObserver stays registered until the owner is destroyed, reporting
            // each later non-null value with the same apiName.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new PublicationListObserver(dbListener, apiName));
        }

        //        Event
        public final void observeEventList(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            // Events are read through getEventDao(), matching EventListInsertTask.
            EventDao eventDao;
            // findAll() takes no argument; when db or getEventDao() is null, liveData stays null
            // and the method returns without effect.
            LiveData<EventListResponse> liveData = db != null && (eventDao = db.getEventDao()) != null ? eventDao.findAll() : null;
            // Each call attaches one more EventListObserver to the owner, so repeated calls
            // multiply the callbacks dbListener receives.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new EventListObserver(dbListener, apiName));
        }

        /**
         * Partners and sponsors for one eventId, read through getPartnerSponsorDao(), matching
         * PartnerInsertTask.
         */
        public final void observePartnerSponsors(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int eventId) {
            PartnerSponsorDao partnerSponsorDao;
            // eventId is passed to getById unchanged; partners of two events need two calls, each
            // with its own observer.
            LiveData<PartnerSponsorResponse> liveData = db != null && (partnerSponsorDao = db.getPartnerSponsorDao()) != null ? partnerSponsorDao.getById(eventId) : null;
            // A null LiveData means no PartnerObserver is added and dbListener gets no callback.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new PartnerObserver(dbListener, apiName));
        }

        /**
         * Passes are read through getPassesDao(), matching PassesListInsertTask.
         */
        public final void observePasses(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            PassesDao passesDao;
            // observePasses() has no key, like findAll() for events; the null checks match the
            // other observe methods.
            LiveData<PassesListResponse> liveData = db != null && (passesDao = db.getPassesDao()) != null ? passesDao.observePasses() : null;
            // PassesListObserver drops null values, so dbListener waits until the LiveData holds a
            // non-null list.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new PassesListObserver(dbListener, apiName));
        }

        /**
         * Forum detail for one forumId, read through getForumDao(), matching ForumInsertTask.
         */
        public final void observeForum(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int forumId) {
            ForumDao forumDao;
            // forumId goes to findById without validation.
            LiveData<ForumDetailResponse> liveData = db != null && (forumDao = db.getForumDao()) != null ? forumDao.findById(forumId) : null;
            // ForumObserver ignores null, so if the LiveData holds null for this forumId the
            // listener is simply not called.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new ForumObserver(dbListener, apiName));
        }

        /**
         * Session detail is keyed by all three ids, passed to the DAO as sessionId, dateId,
         * eventId. It is read through getSessionDetailDao(), matching SessionInsertTask.
         */
        public final void observeSession(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName,
                                         int sessionId, int dateId, int eventId) {
            SessionDetailDao sessionDetailDao;
            // All three keys are ints, so swapping two arguments still compiles and queries a
            // different session.
            LiveData<SessionDetailResponse> liveData = db != null && (sessionDetailDao = db.getSessionDetailDao()) != null ? sessionDetailDao.getSessionDetail(sessionId, dateId, eventId) : null;
            // SessionObserver keeps reporting every later non-null value while lifeCycleOwner is
            // alive.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new SessionObserver(dbListener, apiName));
        }

        /**
         * Event detail for one eventId, read through getEventDetailDao(), matching
         * EventDetailInsertTask.
         */
        public final void observeEventDetail(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int eventId) {
            EventDetailDao eventDetailDao;
            // findById receives eventId as given; no lookup happens when db or getEventDetailDao()
            // is null.
            LiveData<EventDetailResponse> liveData = db != null && (eventDetailDao = db.getEventDetailDao()) != null ? eventDetailDao.findById(eventId) : null;
            // Unlike the one-shot edition and issue reads, EventDetailObserver never removes
            // itself, so updates keep reaching dbListener.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new EventDetailObserver(dbListener, apiName));
        }

        /**
         * Pass detail for one passId, read through getPassDetailDao(), matching PassInsertTask.
         */
        public final void observePassDetail(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int passId) {
            PassDetailDao passDetailDao;
            // passId goes to findById unchanged; a null db or DAO leaves liveData null.
            LiveData<PassDetailResponse> liveData = db != null && (passDetailDao = db.getPassDetailDao()) != null ? passDetailDao.findById(passId) : null;
            // PassDetailObserver forwards each non-null PassDetailResponse with the apiName passed
            // here.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new PassDetailObserver(dbListener, apiName));
        }

        /**
         * Speakers for one eventId, read through getSpeakerDao(), matching SpeakerInsertTask.
         */
        public final void observeSpeakers(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int eventId) {
            SpeakerDao speakerDao;
            // getSpeakerList is queried with eventId only when both db and getSpeakerDao() are
            // non-null.
            LiveData<SpeakerListResponse> liveData = db != null && (speakerDao = db.getSpeakerDao()) != null ? speakerDao.getSpeakerList(eventId) : null;
            // Observation is tied to lifeCycleOwner, so it stops on its own when the owner is
            // destroyed.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new SpeakerObserver(dbListener, apiName));
        }

        /**
         * Nominations for one eventId, read through getNominationDao(), matching
         * NominationInsertTask.
         */
        public final void observeNominations(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int eventId) {
            NominationDao nominationDao;
            // findById receives eventId; the call is skipped when db or getNominationDao() is
            // null.
            LiveData<NominationListResponse> liveData = db != null && (nominationDao = db.getNominationDao()) != null ? nominationDao.findById(eventId) : null;
            // NominationObserver skips nulls and keeps observing.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new NominationObserver(dbListener, apiName));
        }

        /**
         * Testimonials for one eventId, read through getTestimonialDao(), matching
         * TestimonialInsertTask.
         */
        public final void observeTestimonials(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, int eventId) {
            TestimonialDao testimonialDao;
            // getById is keyed by eventId, the same parameter observePartnerSponsors passes to its
            // DAO.
            LiveData<TestimonialListResponse> liveData = db != null && (testimonialDao = db.getTestimonialDao()) != null ? testimonialDao.getById(eventId) : null;
            // One TestimonialObserver is added per call; two calls with one owner deliver each
            // value twice.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new TestimonialObserver(dbListener, apiName));
        }

        /**
         * Bookings are read through getBookingDao(), matching BookingInsertTask.
         */
        public final void observeBooking(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            BookingDao bookingDao;
            // getBookings() takes no key; liveData is null when db or getBookingDao() is null.
            LiveData<BookingListResponse> liveData = db != null && (bookingDao = db.getBookingDao()) != null ? bookingDao.getBookings() : null;
            // BookingObserver forwards each non-null list and stays attached until the owner is
            // destroyed.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new BookingObserver(dbListener, apiName));
        }

        //        Edition Downloads
        public final void observeEditionDownloads(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, String userId) {
            // Downloads for one userId, read through getPublicationEditionDownloadDao(), the getter
            // the download insert, update and delete tasks share. An empty list is still reported.
            PublicationEditionDownloadDao publicationEditionDownloadDao;
            // userId is handed to loadDownloadDetails as given, including null.
            LiveData<List<PublicationEditionDownloadDetail>> liveData = db != null && (publicationEditionDownloadDao = db.getPublicationEditionDownloadDao()) != null ? publicationEditionDownloadDao.loadDownloadDetails(userId) : null;
            // EditionDownloadObserver is not removed after the first value, so every later
            // non-null list emitted is reported again.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new EditionDownloadObserver(dbListener, apiName));
        }

        /**
         * Variant that passes info and userId to loadDownloadDetailsByRange; unlike the other
         * observe methods its parameter list starts with info and userId instead of db.
         */
        public final void observeEditionDownloadsByInfo(String info, String userId, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            PublicationEditionDownloadDao publicationEditionDownloadDao;
            LiveData<List<PublicationEditionDownloadDetail>> liveData = db != null && (publicationEditionDownloadDao = db.getPublicationEditionDownloadDao()) != null ? publicationEditionDownloadDao.loadDownloadDetailsByRange(info, userId) : null;
            // Uses EditionDownloadListObserver rather than EditionDownloadObserver; both forward
            // any non-null list to dbListener.onSuccess.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new EditionDownloadListObserver(dbListener, apiName));
        }

//        Push Notifications
        public final void observePushNotifications(AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName, String id) {
            // Notifications for one id, read through getPushNotificationDao(), matching
            // PushNotificationInsertTask. Empty lists are reported; null is not.
            PushNotificationDao pushNotificationDao;
            // id is passed to getByUserId unchanged; with a null db or DAO liveData stays null.
            LiveData<List<PushNotificationData>> liveData = db != null && (pushNotificationDao = db.getPushNotificationDao()) != null ? pushNotificationDao.getByUserId(id) : null;
            // PushNotificationListObserver stays attached while the owner lives, reporting each
            // non-null list with apiName.
            if (liveData != null)
                liveData.observe(lifeCycleOwner, new PushNotificationListObserver(dbListener, apiName));
        }

        /*
        Create Operations
         */
        @SuppressLint("CheckResult")
        public final void insertHome(HomeResponse homeResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            HomeInsertTask task = new HomeInsertTask(db, homeResponse);
            // Nothing runs until subscribe: fromCallable then calls HomeInsertTask.call() once,
            // subscribeOn puts that insert on the computation scheduler, and observeOn delivers
            // the Unit to HomeAddedConsumer on the main thread. The Disposable returned by
            // subscribe is dropped, which is what the CheckResult suppression covers, so the write
            // cannot be cancelled and completes even after lifeCycleOwner is destroyed.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HomeAddedConsumer<>(dbListener, apiName));
        }


        /**
         * Same pattern as insertHome: EventDetailInsertTask writes through getEventDetailDao(),
         * then EventDetailAddedConsumer logs and hands apiName to dbListener.
         */
        @SuppressLint("CheckResult")
        public final void insertEventDetail(EventDetailResponse eventDetailResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            EventDetailInsertTask task = new EventDetailInsertTask(db, eventDetailResponse);
            // Because execute() returns Unit.INSTANCE even when db or its DAO is null,
            // EventDetailAddedConsumer still logs "Data added" and calls dbListener when nothing
            // was written.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EventDetailAddedConsumer<>(dbListener, apiName));
        }

        /**
         * PublicationListInsertTask writes through getPublicationDao().
         * PublicationListAddedConsumer then notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertPublicationList(PublicationListResponse publicationListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            PublicationListInsertTask task = new PublicationListInsertTask(db, publicationListResponse);
            // Only a success consumer is subscribed; an exception thrown by the insert never
            // reaches dbListener and goes to RxJava's global error handler instead.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PublicationListAddedConsumer<>(dbListener, apiName));
        }

        /**
         * EditionListInsertTask writes through getPublicationEditionListDao().
         * EditionListAddedConsumer then notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertEditionList(PublicationEditionListResponse editionListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            EditionListInsertTask task = new EditionListInsertTask(db, editionListResponse);
            // The method returns before the write happens, so a query made right after it may not
            // include the new edition list yet.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditionListAddedConsumer<>(dbListener, apiName));
        }

        /**
         * EditionDetailInsertTask writes through getPublicationEditionDetailDao(), the getter
         * observeEditionDetail reads. EditionDetailAddedConsumer then notifies dbListener.
         */
        @SuppressLint("CheckResult")
        public final void insertEditionDetail(PublicationEditionDetail editionDetailData, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            EditionDetailInsertTask task = new EditionDetailInsertTask(db, editionDetailData);
            // Each call builds its own task and subscription, so two quick calls can run their
            // inserts on different computation threads at once.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditionDetailAddedConsumer<>(dbListener, apiName));
        }

        /**
         * IssueInsertTask writes through getPublicationIssueDao(). IssueAddedConsumer then notifies
         * dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertIssue(PublicationIssueDetailResponse issueDetailResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            IssueInsertTask task = new IssueInsertTask(db, issueDetailResponse);
            // observeOn puts IssueAddedConsumer on the main thread, so dbListener is called on the
            // same thread that LiveData observers use.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IssueAddedConsumer<>(dbListener, apiName));
        }

        /**
         * EventListInsertTask writes through getEventDao(). EventListAddedConsumer then
         * notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertEventList(EventListResponse eventListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            EventListInsertTask task = new EventListInsertTask(db, eventListResponse);
            // The consumer keeps a reference to dbListener until the insert finishes, so the
            // listener stays reachable for that long.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EventListAddedConsumer<>(dbListener, apiName));
        }

        /**
         * ForumInsertTask writes through getForumDao(). ForumAddedConsumer then notifies dbListener
         * with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertForum(ForumDetailResponse forumDetailResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            ForumInsertTask task = new ForumInsertTask(db, forumDetailResponse);
            // Insert and notification run in order within one stream: ForumAddedConsumer is called
            // only after ForumInsertTask.call() returns.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ForumAddedConsumer<>(dbListener, apiName));
        }

        /**
         * PassesListInsertTask writes through getPassesDao(). PassesListAddedConsumer
         * then notifies dbListener.
         */
        @SuppressLint("CheckResult")
        public final void insertPasses(PassesListResponse passesListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            PassesListInsertTask task = new PassesListInsertTask(db, passesListResponse);
            // If the insert throws, PassesListAddedConsumer is not called and dbListener receives
            // nothing from this call.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PassesListAddedConsumer<>(dbListener, apiName));
        }

        /**
         * PassInsertTask writes through getPassDetailDao(). PassAddedConsumer then notifies
         * dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertPassDetail(PassDetailResponse passDetailResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            PassInsertTask task = new PassInsertTask(db, passDetailResponse);
            // passDetailResponse is held by PassInsertTask until the background thread runs, so
            // what is inserted is this same instance as it is at that time.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PassAddedConsumer<>(dbListener, apiName));
        }

        /**
         * SessionInsertTask writes through getSessionDetailDao(). SessionAddedConsumer then
         * notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertSession(SessionDetailResponse sessionDetailResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            SessionInsertTask task = new SessionInsertTask(db, sessionDetailResponse);
            // SessionInsertTask receives the whole SessionDetailResponse; the three session keys
            // are not passed separately here, unlike observeSession.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SessionAddedConsumer<>(dbListener, apiName));
        }

        /**
         * SpeakerInsertTask writes through getSpeakerDao(). SpeakerAddedConsumer then notifies
         * dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertSpeakers(SpeakerListResponse speakerListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            SpeakerInsertTask task = new SpeakerInsertTask(db, speakerListResponse);
            // Same scheduling as the other inserts: computation scheduler for the write, main
            // thread for SpeakerAddedConsumer.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SpeakerAddedConsumer<>(dbListener, apiName));
        }

        /**
         * PartnerInsertTask writes through getPartnerSponsorDao(). PartnerAddedConsumer then
         * notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertPartnerSponsors(PartnerSponsorResponse partnerSponsorResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            PartnerInsertTask task = new PartnerInsertTask(db, partnerSponsorResponse);
            // The apiName given here is what PartnerAddedConsumer passes back; it is not checked
            // or changed.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PartnerAddedConsumer<>(dbListener, apiName));
        }

        /**
         * NominationInsertTask writes through getNominationDao(). NominationAddedConsumer
         * then notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertNominations(NominationListResponse nominationListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            NominationInsertTask task = new NominationInsertTask(db, nominationListResponse);
            // A null nominationListResponse is passed on to the DAO's insert as is; this method
            // does not check it.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NominationAddedConsumer<>(dbListener, apiName));
        }

        /**
         * TestimonialInsertTask writes through getTestimonialDao(). TestimonialAddedConsumer then
         * notifies dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertTestimonials(TestimonialListResponse testimonialListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            TestimonialInsertTask task = new TestimonialInsertTask(db, testimonialListResponse);
            // Insert results are not observed here; to see the stored testimonials, call
            // observeTestimonials with the same database.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TestimonialAddedConsumer<>(dbListener, apiName));
        }

        /**
         * BookingInsertTask writes through getBookingDao(). BookingAddedConsumer then notifies
         * dbListener with apiName.
         */
        @SuppressLint("CheckResult")
        public final void insertBooking(BookingListResponse bookingListResponse, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //add data in database
            BookingInsertTask task = new BookingInsertTask(db, bookingListResponse);
            // BookingAddedConsumer runs once per call, after the single Unit the task emits.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BookingAddedConsumer<>(dbListener, apiName));
        }

        /**
         * Has no dbListener or apiName; completion is only logged through
         * EditionDetailDownloadLogger.INSTANCE.
         */
        @SuppressLint("CheckResult")
        public final void insertEditionDownload(PublicationEditionDownloadDetail editionDetailData, AppDatabase db) {
            //add data in database
            EditionDownloadInsertTask task = new EditionDownloadInsertTask(db, editionDetailData);
            // The shared logger holds no state, so one instance serves every call.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EditionDetailDownloadLogger.INSTANCE);
        }

        /**
         * Deletes by publicationId, editionId and userId through DownloadQueryTask, then
         * EditionDownloadDeletedConsumer logs and passes apiName to dbListener.onError.
         */
        @SuppressLint("CheckResult")
        public final void deleteEditionDownload(int publicationId, int editionId, String userId, AppDatabase db, LifecycleOwner lifeCycleOwner, ResponseCallback dbListener, String apiName) {
            //delete data from database
            DownloadQueryTask task = new DownloadQueryTask(db, publicationId, editionId, userId);
            // The consumer is called on the main thread after the delete call returns, even when
            // db or the DAO was null.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditionDownloadDeletedConsumer<>(dbListener, apiName));
        }

        /**
         * userId and info are adjacent Strings, so swapping them still compiles and updates with
         * the wrong values.
         */
        @SuppressLint("CheckResult")
        public final void updateEditionDownload(int publicationId, int editionId, String userId, String info, AppDatabase db) {
            //update data in database
            EditionDownloadUpdateTask task = new EditionDownloadUpdateTask(db, publicationId, editionId, info, userId);
            // No listener is notified; completion is only logged by
            // EditionDetailUpdateLogger.INSTANCE with a "Data updated" message.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EditionDetailUpdateLogger.INSTANCE);
        }


        //        Push Notifications
        @SuppressLint("CheckResult")
        public final void insertPushNotification(PushNotificationData data, AppDatabase db, String tag) {
            //add data in database
            PushNotificationInsertTask task = new PushNotificationInsertTask(db, data);
            // tag is used only as the log tag in TaggedLogConsumer; no listener or LifecycleOwner
            // is involved, so nothing is reported back to the caller.
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TaggedLogConsumer<>(tag));
        }
    }
}
