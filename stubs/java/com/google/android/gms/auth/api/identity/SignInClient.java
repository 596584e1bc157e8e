// Stand-in for One Tap's SignInClient (play-services-auth 18.1.0 and later), which Maven Central
// does not serve. Plain: every sign-in request fails as cancelled, so no one is signed in.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface SignInClient {
    default Task<BeginSignInResult> beginSignIn(BeginSignInRequest signInRequest) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "One Tap sign-in is not available")));
    }
}
