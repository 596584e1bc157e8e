// Stand-in for Play Core's AppUpdateManagerFactory (com.google.android.play:core), which Maven
// Central does not serve. Its manager answers that no update is available: no flow starts and no
// install state is ever reported.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

/**
 * Each call returns a DoneTask, so a success listener runs inside addOnSuccessListener, before
 * that call returns, rather than later as Play Core's tasks call it.
 */
public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return new DoneTask<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
                return false;
            }

            @Override
            public Task<Void> completeUpdate() {
                return new DoneTask<>(null);
            }

            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
            }
        };
    }

    /**
     * A task that has already succeeded: success listeners are called at once.
     */
    private static final class DoneTask<ResultT> extends Task<ResultT> {
        private final ResultT result;

        DoneTask(ResultT result) {
            this.result = result;
        }

        @Override
        public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
            listener.onSuccess(result);
            return this;
        }

        @Override
        public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
            // The listener is dropped because this task never fails.
            return this;
        }
    }
}
