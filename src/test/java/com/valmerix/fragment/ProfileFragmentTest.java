/*
 * Runs ProfileFragment inside a bare FragmentActivity and checks that its level label follows the
 * "user_level" preference, both when first shown and after refreshData. setUp points RestClient at
 * a MockWebServer on loopback, stores a signed-in user and seeds level 3. All of these preferences
 * must be written before the fragment is added, because the fragment reads them as it starts.
 */
package com.valmerix.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The Profile tab shows the level HomeActivity keeps in the "user_level" preferences, and shows a
 * new one when Home asks it to refresh. Its Analysis page's requests go to a server that never
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Twenty NO_RESPONSE entries: each request the fragment sends takes one and is left
        // without a reply, so no network result can arrive during the assertions.
        for (int i = 0; i < 20; i++) {
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        }
        // Port 0 lets the system pick a free port, and server.url then carries that port into the
        // stored base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so RestClient finds this base URL by the time the
        // fragment makes its first request.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.url("/api/").toString()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson("{\"name\":\"Asha\"}", UserData.class));
        // This seeded 3 is the value the first assertion expects to see on tvLevel.
        app.getSharedPreferences("user_level", Context.MODE_PRIVATE).edit().putInt("user_level", 3).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheLevelHomeKeepsAndANewOneOnRefresh() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("data", "1");
        ProfileFragment fragment = ProfileFragment.newInstance(data);
        // commitNow runs the fragment through its lifecycle at once, so tvLevel is already filled
        // when the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("3", fragment.tvLevel.getText().toString());

        // Written through the host but to the same app-wide preferences file, so refreshData reads
        // 4 on its next call.
        host.getSharedPreferences("user_level", Context.MODE_PRIVATE).edit().putInt("user_level", 4).commit();
        fragment.refreshData();
        assertEquals("4", fragment.tvLevel.getText().toString());
    }
}
