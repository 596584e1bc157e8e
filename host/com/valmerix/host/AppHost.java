package com.valmerix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.activity.LoginActivity;
import com.valmerix.activity.SliderActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app in its host, Robolectric, as Android's launcher would: the manifest's launcher
 * activity (or -Dhost.activity=class with -Dhost.extras=key=value,...), then follows each activity
 * that the running one starts, printing its class and its visible texts, and writes a PNG of the
 * last screen to target/host/last-screen.png. Run through the README's start command.
 * Before the launch it starts the stand-in API server (StandInApiServer) on 127.0.0.1 and points
 * the app's base-URL setting (RestClient.KEY_BASE_URL) at it; with -Dhost.user=EMAIL the app
 * starts signed in as that stand-in user, stored in the UserSession as a sign-in stores it.
 * With -Dhost.login=EMAIL:PASSWORD it signs in through the UI as a person would: Get Started on
 * the slides, "Sign In" in the sign-in sheet, then email, password and the login button.
 * -Dhost.link=URI starts the launcher activity with a VIEW intent for that link.
 * -Dhost.then=class,... opens those activities in turn once the flow ends, each after the last
 * screen is left (paused and stopped), as a user going back to open another screen.
 * -Dhost.taps=LABEL,LABEL,... then taps, one after another, the view showing that text on the
 * screen on top (its dialog first; a list row by its item click unless the row handles its own
 * click), presses back for "back", or types into the showing field for "id=text";
 * the screens it starts come up on top, and a screen that finishes hands its result back to the
 * one below, which resumes.
 * -Dhost.click=id,id=text,... presses those views (or types the text into that field) in turn, in
 * the showing dialog, else on the screen; a permission a screen asks for is granted, or refused
 * with -Dhost.permission=deny.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {
    private static final int MAX_SCREENS = 8;

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The manifest asks for INTERNET, which Android grants at install; Robolectric does not.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        startProviders(app);
        StandInApiServer server = new StandInApiServer();
        String baseUrl = server.start();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, baseUrl).commit();
        System.out.println("stand-in API server at " + baseUrl);
        String email = System.getProperty("host.user", "");
        if (!email.isEmpty()) {
            String user = server.signedInUser(email);
            if (user == null) {
                throw new IllegalArgumentException("No stand-in user with the email " + email);
            }
            new UserSession(app).saveUserData(new Gson().fromJson(user, UserData.class));
            System.out.println("signed in as " + email);
        }
        try {
            launch(app);
        } finally {
            server.shutdown();
        }
    }

    private void launch(android.app.Application app) throws Exception {
        Deque<Intent> next = new ArrayDeque<>();
        next.add(firstIntent(app));
        Deque<String> clicks = entries("host.click");
        Activity last = null;
        Deque<String> then = entries("host.then");
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        for (int screen = 0; screen < MAX_SCREENS && !(next.isEmpty() && then.isEmpty()); screen++) {
            if (next.isEmpty()) {
                // -Dhost.then: the user leaves the last screen (it goes to the background) and opens the next.
                next.add(new Intent().setComponent(new ComponentName(app, then.poll())));
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
            }
            stack.push(open(next.poll()));
            Activity activity = stack.peek().get();
            answerPermissions(app, activity);
            settle();
            printScreen(activity);
            printDialog(activity, "dialog");
            drive(activity, System.getProperty("host.login", ""));
            clicks = click(activity, clicks);
            last = activity;
            // Robolectric hands the started intents back newest first: they are followed in the
            // order they were started, so the screen started last ends on top.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                    continue; // the permission request, answered above
                }
                if (i.getComponent() == null) {
                    System.out.println("  (starts " + i + ", which no activity of the app handles)");
                } else {
                    started.push(i);
                }
            }
            next.addAll(started);
            // A screen that finished goes away, as Android destroys it.
            if (activity.isFinishing()) {
                stack.pop().pause().stop().destroy();
            }
        }
        Deque<String> taps = entries("host.taps");
        if (!taps.isEmpty()) {
            // A browser, as a device has one, for the web pages a tapped screen opens.
            ComponentName browser = new ComponentName("host.browser", "host.browser.Browser");
            android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
            web.addCategory(Intent.CATEGORY_DEFAULT);
            web.addDataScheme("http");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
            last = tapThrough(app, stack, taps);
        }
        if (last != null) {
            writePng(last);
        }
    }

    /** The comma-separated entries of a -Dhost option, in their order, trimmed; empty ones are left out. */
    private static Deque<String> entries(String option) {
        Deque<String> out = new ArrayDeque<>();
        for (String entry : System.getProperty(option, "").split(",")) {
            if (!entry.trim().isEmpty()) {
                out.add(entry.trim());
            }
        }
        return out;
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    @SuppressWarnings("unchecked")
    private static void startProviders(android.app.Application app) throws Exception {
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo info : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    private static Intent firstIntent(android.app.Application app) {
        String name = System.getProperty("host.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("The manifest declares no launcher activity");
            }
            intent = main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        if (!System.getProperty("host.link", "").isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(System.getProperty("host.link")));
        }
        for (String pair : entries("host.extras")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** For -Dhost.taps: taps each label on the screen on top and follows what it starts or ends. */
    private static Activity tapThrough(android.app.Application app, Deque<ActivityController<? extends Activity>> stack,
            Deque<String> labels) {
        stack.removeIf(controller -> controller.get().isFinishing() && stack.size() > 1);
        while (shadowOf(stack.peek().get()).getNextStartedActivityForResult() != null) {
            // started before the taps, and already followed
        }
        Map<Activity, Integer> requestCodes = new HashMap<>();
        int toasts = ShadowToast.shownToastCount();
        for (String label : labels) {
            Activity top = stack.peek().get();
            System.out.println("--- taps " + label);
            if (label.equals("back")) {
                top.onBackPressed();
            } else if (label.contains("=")) {
                click(top, new ArrayDeque<>(List.of(label)));
            } else {
                press(top, label);
            }
            settle();
            for (boolean moved = true; moved; ) {
                moved = false;
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
                }
                printDialog(stack.peek().get(), "dialog");
                ShadowActivity.IntentForResult started = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                shadowOf(app).getNextStartedActivity();
                if (started != null && started.intent.getComponent() != null) {
                    stack.peek().pause().stop();
                    stack.push(open(started.intent));
                    requestCodes.put(stack.peek().get(), started.requestCode);
                } else if (started != null && started.intent.getData() != null
                        && started.intent.getData().toString().startsWith("http")) {
                    browse(started.intent.getData().toString());
                    moved = true;
                    continue;
                } else if (started != null) {
                    System.out.println("  (starts " + started.intent + ", which no activity of the app handles)");
                    moved = true;
                    continue;
                } else if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.pop();
                    Integer requestCode = requestCodes.get(done.get());
                    if (requestCode != null && requestCode >= 0) {
                        shadowOf(stack.peek().get()).callOnActivityResult(requestCode,
                                shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    stack.peek().restart().resume();
                    done.pause().stop().destroy();
                } else {
                    continue;
                }
                moved = true;
                settle();
                printScreen(stack.peek().get());
            }
        }
        return stack.peek().get();
    }

    /** Creates, starts and resumes the activity the intent names, as Android brings a screen up. */
    private static ActivityController<? extends Activity> open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The browser a device has: fetches the page a screen opens and prints its answer. */
    private static void browse(String url) {
        try {
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            java.io.InputStream body = page.getResponseCode() < 400 ? page.getInputStream() : page.getErrorStream();
            System.out.println("  (the browser opens " + url + ": " + new String(body.readAllBytes(), "UTF-8") + ")");
        } catch (java.io.IOException e) {
            System.out.println("  (the browser cannot open " + url + ": " + e + ")");
        }
    }

    /**
     * Clicks the view showing this text (exactly, else as a part), in the showing dialog first: the
     * nearest clickable view, up to a list's row, which only the list's item click presses unless
     * the row handles its own click.
     */
    private static void press(Activity activity, String label) {
        Dialog dialog = showingDialog(activity);
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View found = find(root, label, true);
        for (View v = found != null ? found : find(root, label, false); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            } else if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        System.out.println("  (nothing to tap shows \"" + label + "\")");
    }

    private static View find(View view, String label, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().toLowerCase();
            if (exact ? text.equals(label.toLowerCase()) : text.contains(label.toLowerCase())) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** For -Dhost.login: acts on the slides and the login screen as a person would. */
    private static void drive(Activity activity, String login) {
        int colon = login.indexOf(':');
        if (colon < 0) {
            return;
        }
        if (activity instanceof SliderActivity) {
            activity.findViewById(R.id.btnGetStarted).performClick();
            printDialog(activity, "sign-in sheet");
            showingDialog(activity).findViewById(R.id.tvSignIn).performClick();
        } else if (activity instanceof LoginActivity) {
            ((EditText) activity.findViewById(R.id.etEmail)).setText(login.substring(0, colon));
            ((EditText) activity.findViewById(R.id.etPassword)).setText(login.substring(colon + 1));
            System.out.println("  (types " + login.substring(0, colon) + " and the password, presses login)");
            activity.findViewById(R.id.btnLogin).performClick();
            settle();
            printDialog(activity, "dialog");
        }
    }

    /**
     * For -Dhost.click=id,id=text,...: presses the views with these resource ids (or types the
     * text into the field, for id=text), in turn, as a person would, each in the dialog that is
     * showing or else on the screen; an id not found there waits for the next screen. Prints the
     * dialog each press leaves showing, or else the screen.
     */
    private static Deque<String> click(Activity activity, Deque<String> ids) {
        while (!ids.isEmpty()) {
            String[] entry = ids.peek().split("=", 2);
            int id = activity.getResources().getIdentifier(entry[0], "id", activity.getPackageName());
            Dialog dialog = showingDialog(activity);
            View view = dialog != null ? shown(dialog.getWindow().getDecorView(), id) : null;
            if (view == null) {
                view = shown(activity.getWindow().getDecorView(), id);
            }
            if (id == 0 || view == null) {
                break;
            }
            ids.poll();
            if (entry.length == 2) {
                System.out.println("  (types " + entry[1] + " into " + entry[0] + ")");
                ((TextView) view).setText(entry[1]);
                continue;
            }
            System.out.println("  (presses " + entry[0] + ")");
            view.performClick();
            animate(activity);
            settle();
            if (activity.isFinishing()) {
                System.out.println("  (the screen closes)");
            } else if (!printDialog(activity, "dialog")) {
                System.out.println("--- screen");
                printTexts(activity.getWindow().getDecorView(), "  ");
            }
        }
        return ids;
    }

    /** The view with this id that shows (each page of a pager has its own), else the first. */
    private static View shown(View root, int id) {
        View showing = showing(root, id);
        return showing != null ? showing : root.findViewById(id);
    }

    private static View showing(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Draws the screen frame by frame for a second: animations that step as they are drawn (a
     * drawer sliding open) run to their end, as on a device's display.
     */
    private static void animate(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            decor.draw(new Canvas(frame));
        }
    }

    /**
     * Answers the permissions the screen asked for as a person would: grants them, or refuses
     * them with -Dhost.permission=deny.
     */
    private static void answerPermissions(android.app.Application app, Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        boolean grant = !"deny".equals(System.getProperty("host.permission", "grant"));
        System.out.println("  (asks for " + String.join(", ", request.requestedPermissions) + "; the user "
                + (grant ? "allows" : "refuses") + ")");
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The dialog shown last of those still showing over this screen, or null. */
    private static Dialog showingDialog(Activity screen) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            // A dialog shows over the screen it belongs to.
            if (shown.get(i).isShowing() && (owner == screen || !(owner instanceof Activity))) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static boolean printDialog(Activity screen, String name) {
        Dialog dialog = showingDialog(screen);
        if (dialog != null) {
            System.out.println("--- " + name);
            printTexts(dialog.getWindow().getDecorView(), "  ");
            return true;
        }
        return false;
    }

    /** Lets the app run -Dhost.seconds of simulated time (6 by default). */
    private static void settle() {
        long seconds = Long.getLong("host.seconds", 6);
        for (long s = 0; s < seconds * 10; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Prints the screen's class and its visible texts. */
    private static void printScreen(Activity screen) {
        System.out.println("=== " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
            if (((TextView) view).getError() != null) {
                System.out.println(indent + "(error: " + ((TextView) view).getError() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void writePng(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/host/last-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }
}
