/*
 * Follows an offered update from start to end. ConfigFetchTask fetches the startup answer from
 * StandInApiServer, then HomeActivity shows an update sheet whose button starts
 * DownloadApkActivity with the file's address. The download screen asks for storage permission,
 * fetches the file and starts an install intent. setUp points RestClient at the server and stores
 * a signed-in account so that HomeActivity can open. filesUrl is the server's base URL with its
 * API path swapped for its files path, the place the update files are fetched from.
 */
package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static com.valmerix.Await.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.asynctask.ConfigFetchTask;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update the startup answer offers: Home's sheet, then DownloadApkActivity's download. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();
    private String filesUrl;

    @Before
    public void setUp() throws Exception {
        String baseUrl = server.start();
        // A file name appended to filesUrl gives the full address that the sheet is expected to
        // pass on.
        filesUrl = baseUrl.replace(StandInApiServer.API_PATH, StandInApiServer.FILES_PATH);
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, baseUrl).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts the download screen for this address and answers its storage request. */
    private DownloadApkActivity download(String url, boolean allow) {
        // Building the screen with setup() runs its creation, which is expected to request storage
        // permission at once.
        DownloadApkActivity screen = Robolectric.buildActivity(DownloadApkActivity.class,
                new Intent(app, DownloadApkActivity.class).putExtra("url", url)).setup().get();
        // Robolectric records the permission request as a started activity. getNextStartedActivity
        // also removes it from the list, so a later nextStarted sees the install or settings
        // intent instead.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Builds one result per requested permission, all granted or all denied, and hands them
        // back through the screen's own callback.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return screen;
    }

    @Test
    public void offeredUpdateShowsTheSheetWhoseUpdateDownloadsTheFileAndOffersItsInstall() throws Exception {
        // get() blocks until the task finishes. Idling the main looper then runs whatever the task
        // posted to the main thread before HomeActivity is built and reads the stored answer.
        new ConfigFetchTask(Robolectric.buildActivity(Activity.class).get()).execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog sheet = null;
        // Several dialogs may be showing, so the loop keeps the last shown dialog that contains
        // tvUpdate.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sheet = d.findViewById(R.id.tvUpdate) != null ? d : sheet;
        }
        assertEquals("Valmerix 3.3.8 is here with faster tests. Update now.",
                ((TextView) sheet.findViewById(R.id.tvMessage)).getText().toString());
        sheet.findViewById(R.id.tvUpdate).performClick();
        Intent started = nextStarted(app);
        assertEquals(DownloadApkActivity.class.getName(), started.getComponent().getClassName());
        // The sheet is expected to pass the server's file address unchanged as the "url" extra.
        assertEquals(filesUrl + "valmerix-338.apk", started.getStringExtra("url"));

        DownloadApkActivity screen = download(started.getStringExtra("url"), true);
        // The install intent arrives only after the download completes, which nextStarted waits
        // for.
        Intent install = nextStarted(app);

        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent points at a content URI and not at a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals(getString(R.string.download_completed),
                ((TextView) screen.findViewById(R.id.tvProgress)).getText().toString());
        // The file is saved under external storage at download/iitjammaths337.apk, a different
        // name from the one it has on the server, and must hold the server's bytes exactly.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/iitjammaths337.apk");
        assertEquals("Valmerix 338 (stand-in update file)\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusedStorageOffersTheSettingsAndAFailedDownloadOffersNoInstall() throws Exception {
        // If storage is refused, a dialog is expected whose positive button opens the app's
        // details settings, and the screen stays open.
        DownloadApkActivity refused = download(filesUrl + "valmerix-338.apk", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Permissions denied. Please grant permission for storage in setting",
                ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(app).getAction());
        assertFalse(refused.isFinishing());

        // This address is expected to fail the download, so the progress text turns to
        // download_failed and no install intent follows.
        DownloadApkActivity failed = download(filesUrl + "valmerix-999.apk", true);
        TextView progress = failed.findViewById(R.id.tvProgress);
        awaitTicking(() -> getString(R.string.download_failed).equals(progress.getText().toString()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private String getString(int id) {
        return app.getString(id);
    }
}
