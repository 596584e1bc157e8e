/*
 * Downloads an APK from the intent's "url" extra into a fixed file in the external storage
 * download folder, then hands it to the system installer. On Android M and later, storage
 * permissions are requested first and the download starts from the permission result; older
 * versions start at once. An AsyncTask streams the bytes and reports whole-number percentages when
 * the server sends a length. Leaving by back or destroy cancels the task and deletes the file, and
 * a failed download shows a message without offering the install.
 */
package com.valmerix.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadApkActivity extends BaseActivity {

    private String apkUrl;
    private File downloadDir;
    private File apkFile;
    private long downloadedBytes = 0;
    /**
     * This is -1 when the server sends no length, which turns off both percentage reporting and
     * the sized buffer.
     */
    private int contentLength;
    private String apkFileName = "iitjammaths337.apk";
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Both storage permissions are requested together, and the download starts only if every one
     * is granted.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private String downloadDirPath;
    /**
     * Kept so that cancelDownload can stop a running download; it stays null until startDownload
     * launches the task.
     */
    private AsyncTask downloadTask;

    @Override
    public void onBackPressed() {
        // Runs before the default back handling, so the task is stopped and the partial or
        // finished file is removed.
        cancelDownload();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_apk);
        // A missing "url" becomes an empty string, which fails URL parsing inside the task and
        // ends as a failed download.
        apkUrl = getIntent().getExtras().getString("url", "");

        progressBar = findViewById(R.id.pb);
        progressText = findViewById(R.id.tvProgress);

        // Below M, storage permissions are granted at install time, so no runtime request is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startDownload();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    protected void onDestroy() {
        cancelDownload();
        super.onDestroy();
    }

    private void cancelDownload() {
        if (downloadTask != null) {
            // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask skips
            // onPostExecute, so the installer is not opened.
            downloadTask.cancel(true);
        }
        // The path is rebuilt from the same external directory and name that startDownload uses,
        // and both must stay in step for the delete to hit the downloaded file.
        File file = new File(Environment.getExternalStorageDirectory()+"/download/"+apkFileName);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 17 is the request code passed in requestStoragePermission; other codes are left to the
        // base class.
        if (requestCode == 17) {
            if (allGranted(grantResults)) {
                startDownload();
            } else {
                // Yes opens this app's system settings page so storage can be granted by hand, and
                // No closes the screen.
                CommonDialog2.getInstance(this).showDialog(null, "Permissions denied. Please grant permission for storage in setting", getString(R.string.yes), getString(R.string.no), false, new CommonDialog2.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        openAppSettings(DownloadApkActivity.this);
                    }

                    @Override
                    public void onNegativeClick() {
                        DownloadApkActivity.this.finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void requestStoragePermission() {
        // If a permission was declined before, the explanation dialog is shown first and the
        // request goes out only when its button is tapped.
        if(anyShouldShowRationale(PERMISSIONS)) {
            CommonDialog.getInstance(this).showDialog(null, "Permissions are required for storage."
                , getString(R.string.ok), false, new CommonDialog.CommonDialogCallback() {
                @Override
                public void onButtonClick() {
                    ActivityCompat.requestPermissions(DownloadApkActivity.this, PERMISSIONS, 17);
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 17);
        }
    }

    private boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    private boolean anyShouldShowRationale(String[] permissions) {
        boolean showRequestPermissionRationale = false;
        for(String permission: permissions) {
            // The short-circuit || stops querying once one permission needs a rationale, and an
            // empty array returns false.
            showRequestPermissionRationale = showRequestPermissionRationale ||  shouldShowRationale(permission);
        }
        return showRequestPermissionRationale;
    }

    private void startDownload() {
        downloadDirPath = Environment.getExternalStorageDirectory()+"/download/";
        downloadDir = new File(downloadDirPath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        apkFile = new File(downloadDir, apkFileName);
        // A file left over from an earlier run is deleted through cancelDownload, which also
        // cancels any running task, before a fresh empty file is created.
        if (apkFile.exists()) {
            cancelDownload();
        }
        try {
            apkFile.createNewFile();
            downloadTask = new ApkDownloadTask().execute(apkUrl);
        } catch(IOException ex) {
            ex.printStackTrace();
        }
    }

    private void openAppSettings(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A "package:" URI with this app's name opens its details page. NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    private boolean allGranted(int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // denied.
        if ((grantResults.length < 1)) {
            return false;
        }

        for (int grantResult: grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    class ApkDownloadTask extends AsyncTask<String, String, String> {

        @Override protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            progressText.setText(getString(R.string.downloading));
        }

        @Override
        protected String doInBackground(String... args) {
            InputStream input = null;
            OutputStream output = null;
            URLConnection connection = null;
            try {
                URL url = new URL(args[0]);
                // This connection is opened only to read the content length; the bytes are read
                // through a second stream that openStream opens on the same URL.
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                contentLength = connection.getContentLength();

                // With a known length the buffer is sized to the whole file; otherwise the default
                // buffer size is used.
                input = contentLength > 0
                        ? new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), contentLength)
                        : new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                output = new FileOutputStream(apkFile);

                byte data[] = new byte[1024];
                int count;
                downloadedBytes = 0;

                while ((count = input.read(data)) != -1) {
                    downloadedBytes += count;
                    if (contentLength > 0) {
                        // For example, with contentLength 2,000,000 and 500,000 bytes read,
                        // 500,000*100/2,000,000 reports 25. downloadedBytes is long, so the
                        // product does not overflow an int.
                        publishProgress(""+(int) ((downloadedBytes * 100) / contentLength));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception becomes the returned text, which onPostExecute treats as a
                // failure; the partly written file stays on disk.
                return e.toString();
            } finally {
                // The closes are repeated so that a failure mid-copy still releases the streams,
                // and errors while closing are ignored.
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            return null;

        }

        @Override
        protected void onProgressUpdate(String... values) {
            // The percent arrives as text from publishProgress and is parsed back for both the bar
            // and the label.
            progressBar.setProgress(Integer.parseInt(values[0]));
            progressText.setText(getString(R.string.downloading)+Integer.parseInt(values[0])+"%");
        }

        /** error is null after a complete download, else the failure: only a complete file is offered. */
        @Override
        protected void onPostExecute(String error) {
            if (error != null) {
                progressText.setText(R.string.download_failed);
                return;
            }
            progressText.setText(R.string.download_completed);

            Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // The authority getPackageName()+".provider" must match a FileProvider declared in the
            // manifest, or getUriForFile throws.
            installIntent.setData(FileProvider.getUriForFile(DownloadApkActivity.this, getPackageName() + ".provider", apkFile));
            installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            // NEW_TASK starts the installer as its own task, and the read grant lets it open the
            // content URI.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(installIntent);
        }
    }
}
