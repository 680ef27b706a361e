/*
 * Stand-in for the ad SDK (not served here): the types and members this app calls. Every load
 * answers "no fill"; written for this project, not the original.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /**
     * The code a load without an ad answers with.
     */
    public static final int ERROR_NO_FILL = 20001;
    private static final String NO_FILL = "no fill";

    /**
     * Each load answers "no fill" through its error callback on the main thread.
     */
    public TTAdNative createAdNative(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashLoadFail(new CSJAdError());
                    }
                });
            }

            @Override
            public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_FILL, NO_FILL);
                    }
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_FILL, NO_FILL);
                    }
                });
            }
        };
    }
}
