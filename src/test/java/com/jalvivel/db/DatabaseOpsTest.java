/*
 * Runs under Robolectric against a fresh AppDatabase for each test, using a lifecycle owner that
 * is always resumed and a listener that records callbacks across threads. Each test calls
 * DatabaseOps and polls with Loop.until for the expected callback before asserting.
 */
package com.jalvivel.db;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.SessionDetailResponse;
import com.jalvivel.testing.Loop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DatabaseOps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cached responses written and read back through DatabaseOps over the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOpsTest {
    private AppDatabase db;
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own owner and
     * its own empty listener.
     */
    private final Owner owner = new Owner();
    private final Listener listener = new Listener();

    static final class Owner implements LifecycleOwner {
        /**
         * The lifecycle is set to RESUMED at construction, so observers registered with this owner
         * count as active.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** DatabaseOps reports "inserted" through onError(apiName) and read data through onSuccess. */
    static final class Listener implements ResponseCallback {
        /**
         * A copy-on-write list and an atomic reference, because callbacks may arrive on another
         * thread while the test thread polls.
         */
        final List<String> inserted = new CopyOnWriteArrayList<>();
        final AtomicReference<Object> data = new AtomicReference<>();

        @Override
        public void onSuccess(Object object, String from) {
            data.set(object);
        }

        @Override
        public void onError(String from) {
            inserted.add(from);
        }
    }

    @Before
    public void setUp() {
        // Clearing the shared instance first makes getDatabase build a new database, not reuse one
        // from an earlier test.
        AppDatabase.Companion.setInstance(null);
        db = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
        // Cleared again after closing, so no later test receives the closed database.
        AppDatabase.Companion.setInstance(null);
    }

    @Test
    public void sessionDetailShowsTheNewestCopy() {
        // Both copies share the same event, session and forum ids, so the test checks which copy a
        // read returns.
        for (String title : new String[]{"old", "new"}) {
            SessionDetailResponse response = new SessionDetailResponse();
            response.setEventId(1);
            response.setSessionId(2);
            response.setForumId(3);
            response.getData().setSession_title(title);
            // The expected count is set before the insert. For example, it is 1 on the first pass
            // and 2 on the second, so "new" is inserted only after "old" has been reported.
            int done = listener.inserted.size() + 1;
            DatabaseOps.shared.insertSession(response, db, owner, listener, "session");
            assertTrue(Loop.until(() -> listener.inserted.size() == done, 10000));
        }
        // the session screen passes eventId, forumId, sessionId
        DatabaseOps.shared.observeSession(db, owner, listener, "session", 1, 3, 2);
        // The test waits up to the 10000 limit for the observer to deliver data before checking
        // the title.
        assertTrue(Loop.until(() -> listener.data.get() != null, 10000));
        assertEquals("new", ((SessionDetailResponse) listener.data.get()).getData().getSession_title());
    }

    @Test
    public void insertWithoutDatabaseEndsQuietly() {
        // The database argument is null. The test passes once the "bookings" name is reported
        // through onError.
        DatabaseOps.shared.insertBooking(new BookingListResponse(), null, owner, listener, "bookings");
        assertTrue(Loop.until(() -> listener.inserted.contains("bookings"), 10000));
    }
}
