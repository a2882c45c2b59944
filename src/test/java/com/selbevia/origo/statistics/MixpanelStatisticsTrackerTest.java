/*
 * Checks that a statistics event with a custom property passes through the tracker into Mixpanel's
 * local event queue. setUp points Mixpanel's events, people and groups endpoints at a
 * MockWebServer through the app's manifest metadata. Robolectric's package manager lets a test
 * change that metadata. The test then polls Mixpanel's SQLite database until the event shows up,
 * or gives up after about ten seconds.
 */
package com.selbevia.origo.statistics;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MixpanelStatisticsTrackerTest {

    private MockWebServer server;
    private Application context;

    @Before
    public void setUp() throws Exception {
        // Mixpanel's own uploads go to a server on loopback instead of the outside world.
        server = new MockWebServer();
        // A dispatcher answers every request the same way, whatever its path or number, unlike
        // enqueued responses, which run out.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Mixpanel's answer for an accepted upload.
                return new MockResponse().setBody("1\n");
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The endpoint URLs go in under Mixpanel's configuration keys and are set in setUp, so
        // they exist before the tracker is created in the test.
        metaData.putString("com.mixpanel.android.MPConfig.EventsEndpoint", server.url("/track/").toString());
        metaData.putString("com.mixpanel.android.MPConfig.PeopleEndpoint", server.url("/engage/").toString());
        metaData.putString("com.mixpanel.android.MPConfig.GroupsEndpoint", server.url("/groups/").toString());
        // getInternalMutablePackageInfo gives the package info that Robolectric's package manager
        // hands out, so changing its applicationInfo changes the metadata the app reads.
        PackageInfo packageInfo = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        packageInfo.applicationInfo.metaData = metaData;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eventIsTrackedThroughMixpanel() throws Exception {
        MixpanelStatisticsTracker statistics = new MixpanelStatisticsTracker(context, "a", "b", "c", "d");
        StatisticsEvent event = new StatisticsEvent(StatisticsEvent.EventType.READER_OPENING);
        event.properties().put("readerName", "front door");

        // Super properties are registered before the event is tracked, so they are in place when
        // it is queued.
        statistics.registerSuperProperties();
        statistics.trackWithNetworkState(event);

        // The event is looked up by its type's event name, the value stored in the event field of
        // each queued row.
        JSONObject tracked = waitForTrackedEvent(StatisticsEvent.EventType.READER_OPENING.eventName());
        assertNotNull(tracked);
        // Custom properties are nested under properties in the stored JSON.
        assertEquals("front door", tracked.getJSONObject("properties").getString("readerName"));
    }

    // Mixpanel queues events in its database from its own worker thread.
    private JSONObject waitForTrackedEvent(String eventName) throws Exception {
        // The database named mixpanel may not exist until Mixpanel's worker first writes to it.
        File database = context.getDatabasePath("mixpanel");
        // Up to 100 tries, 100 ms apart (about 10 seconds), before null is returned and
        // assertNotNull fails.
        for (int attempt = 0; attempt < 100; attempt++) {
            if (database.exists()) {
                // Opened read-only and closed in finally on every try, even when the query throws.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try (Cursor cursor = db.rawQuery("SELECT data FROM events", null)) {
                    while (cursor.moveToNext()) {
                        // Each row's data column holds one event as JSON text.
                        JSONObject data = new JSONObject(cursor.getString(0));
                        if (eventName.equals(data.optString("event"))) {
                            return data;
                        }
                    }
                } catch (SQLiteException e) {
                    // The table is not created yet.
                } finally {
                    db.close();
                }
            }
            Thread.sleep(100);
        }
        return null;
    }
}
