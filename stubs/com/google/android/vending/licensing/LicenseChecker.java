// Stand-in for the licensing library's checker. No licence server can be reached here, so every
// check is refused: the callback gets dontAllow(Policy.NOT_LICENSED) on the main thread, after
// the caller has returned, as a server's answer would come.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The arguments are ignored here; the real checker decodes the key and throws
     * IllegalArgumentException if it is invalid.
     */
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(Policy.NOT_LICENSED);
            }
        });
    }

    /** Drops an answer that has not been delivered yet. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
