/*
 * A lazily created singleton that loads ads through the ByteDance open ad SDK, using one
 * TTAdNative shared by three loaders. Whichever loader runs first creates that TTAdNative from
 * TTAdManagerHolder. SplashAD loads a splash ad into a container and shows it after it renders. On
 * any failure, and when the ad closes, it hands control back through
 * OnSplashListener.toMainPage(200). FlowAD loads one native express ad, keeps its container hidden
 * until rendering succeeds, and reports visibility changes through OnFlowADListener. FullScreenAD
 * loads a full-screen video, shows it once it is cached, and reuses OnSplashListener, passing 200
 * on failure or 0 on close.
 */
package com.zennora.robot.ad;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zennora.robot.ui.activities.LogoActivity;
import com.zennora.robot.ui.activities.MainActivity;
import com.zennora.robot.uitls.DisplayUtil;

import java.util.List;

public class LoadAdManager {
    private static final String TAG = "LoadAdManager";
    /**
     * Created by getInstance on its first call and returned by every later call.
     */
    private static LoadAdManager loadAdManager;
    /**
     * Shared by the splash, flow and full-screen loaders. It is built with the Context of
     * whichever loader runs first, and later loaders reuse it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Each loader is created on first use by its getter and then reused, so its fields, such as
     * cdTimer or the last loaded ad, persist between calls.
     */
    private SplashAD mSplashAD;
    private FlowAD mFlowAD;
    private FullScreenAD mFullScreenAD;

    private LoadAdManager() {
    }

    public static LoadAdManager getInstance() {
        if (loadAdManager == null) {
            loadAdManager = new LoadAdManager();
        }
        return loadAdManager;
    }

    public SplashAD getSplashAD() {
        if (mSplashAD == null) {
            mSplashAD = new SplashAD();
        }
        return mSplashAD;
    }

    public FlowAD getFlowAD() {
        if (mFlowAD == null) {
            mFlowAD = new FlowAD();
        }
        return mFlowAD;
    }

    public FullScreenAD getFullScreenAD() {
        if (mFullScreenAD == null) {
            mFullScreenAD = new FullScreenAD();
        }
        return mFullScreenAD;
    }


    /**
     * 横幅广告代码位ID
     */

    public String getTTMainTopFlow() {
        return "";
    }

    /**
     * 开屏代码位ID
     */


    public String getTTLogo() {
        return "";
    }

    public String getTTFullScreen() {
        return "";
    }

    public String getTTkey() {
        return "";
    }

    /**
     * 开屏广告
     */
    public class SplashAD {
        private static final int AD_TIME_OUT = 5000;
        /**
         * No method here assigns it. If it is set, toMainPage cancels and clears it before handing
         * off, so the countdown cannot fire after navigation.
         */
        public CountDownTimer cdTimer;


        /**
         * Delegates straight to fetchTTSplash with the same arguments.
         */
        public void fetchSplash(Activity activity, ViewGroup adLayout,
                                TextView time, OnSplashListener onSplashListener) {

            fetchTTSplash(activity, adLayout, time, onSplashListener);
        }

        /**
         * Accepts a Context, but the render path casts it to LogoActivity, so callers must pass a
         * LogoActivity.
         */
        private void fetchTTSplash(final Context activity, final ViewGroup adLayout, final TextView time, final OnSplashListener listener) {
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }

            // Reserves 90 dp at the bottom of the screen. For example, on a 1080x2340 px screen at
            // density 3, the image size is 1080 x (2340 - 270) = 1080x2070 px, and the express
            // size in dp is 360 x (780 - 90) = 360x690.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getTTLogo())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.getScreenHeightInPx(activity) - DisplayUtil.dip2px(activity, 90))
                    .setExpressViewAcceptedSize(UIUtils.getScreenWidthInDp(activity), UIUtils.getScreenHeightInDp(activity) - 90)
                    .build();
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

                // Loading alone shows nothing; display waits for onSplashRenderSuccess.
                @Override
                public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    toMainPage(listener);

                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                    if (csjSplashAd == null) {
                        toMainPage(listener);
                        return;
                    }
                    // Shows the ad only if there is a container and the host activity is not
                    // finishing; otherwise it moves straight to the main page.
                    if (adLayout != null && !((LogoActivity) activity).isFinishing()) {
                        adLayout.removeAllViews();
                        csjSplashAd.showSplashView(adLayout);
                    } else {
                        toMainPage(listener);
                    }

                    // The close listener is attached after showSplashView. Of the ad events, only
                    // close acts, and it hands off to the main page.
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            toMainPage(listener);
                        }
                    });
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                    toMainPage(listener);

                }

            }, AD_TIME_OUT);
        }


        /**
         * Every splash exit path ends here. The listener must be non-null, and the fixed 200 is
         * passed as its delay argument.
         */
        private void toMainPage(OnSplashListener listener) {
            if (cdTimer != null) {
                cdTimer.cancel();
                cdTimer = null;
            }
            listener.toMainPage(200);
        }
    }

    /**
     * toMainPage(delay) is the single hand-off point used by both the splash and full-screen
     * loaders.
     */
    public interface OnSplashListener {

        void showView();

        void toMainPage(long delay);
    }


    public class FlowAD {
        /**
         * Becomes true on the first download-progress callback and is never reset.
         */
        private boolean mHasShowDownloadActive = false;
        /**
         * The most recently loaded flow ad, replaced on each non-empty load.
         */
        public TTNativeExpressAd mTTFlowAd;

        /**
         * The height argument is in dp and becomes the express view height. The container and
         * listener must be non-null.
         */
        public void fetchTTMainFlowAd(final Activity activity, final ViewGroup adLayout, String ttMainTopFlow, float height, final OnFlowADListener listener) {
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            // The container is cleared and hidden, and close() is reported, before every request.
            // This keeps a previous ad from staying visible while the new one loads.
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
            listener.close();
            // The express view size is asked for in dp: the screen width and the height argument.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ttMainTopFlow)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setExpressViewAcceptedSize(UIUtils.getScreenWidthInDp(activity), height)
                    .build();

            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    adLayout.removeAllViews();
                    adLayout.setVisibility(View.GONE);
                    listener.close();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty result returns without reporting again, because the container was
                    // already hidden before the request.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mTTFlowAd = ads.get(0);
                    // The interaction listener is bound before render(), because render() reports
                    // its outcome through that listener.
                    bindFlowAdListener(activity, mTTFlowAd, adLayout, listener);
                    mTTFlowAd.render();
                }
            });
        }

        private void bindFlowAdListener(final Activity activity, TTNativeExpressAd ad, final ViewGroup mExpressContainer, final OnFlowADListener listener) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                // A click, like a dislike selection, removes and hides the ad and reports close().
                @Override
                public void onAdClicked(View view, int type) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                    listener.close();
                }

                @Override
                public void onAdShow(View view, int i) {

                }

                // A render failure leaves the container hidden, as it was before the request, and
                // reports nothing.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The rendered view replaces any previous children, and show() is reported
                    // only after the container becomes visible.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                    listener.show();
                }
            });
            bindFlowDislike(activity, ad, mExpressContainer, false, listener);
            //可选，下载监听设置
            if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                return;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Only the first active-download callback changes anything: it flips the flag.
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        return;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }

        /**
         * The dislike dialog is tied to the activity. Choosing a reason hides the ad and reports
         * close(), while cancelling keeps it shown.
         */
        private void bindFlowDislike(final Activity activity, TTNativeExpressAd ad, final ViewGroup mExpressContainer, boolean hasDislike, final OnFlowADListener listener) {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                    listener.close();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    public interface OnFlowADListener {
        void show();

        void close();

    }


    /**
     * 全屏广告
     */
    public class FullScreenAD {
        /**
         * Set in onFullScreenVideoAdLoad to the last loaded video.
         */
        public TTFullScreenVideoAd ttFullVideoAd;

        /**
         * Reports through OnSplashListener: toMainPage(200) on any load failure and toMainPage(0)
         * after the user closes the video.
         */
        public void loadFullScreenAd(final Context context, String code, final OnSplashListener listener) {
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
            }
            // Requests a full-screen express size in dp, in portrait orientation.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(code)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setExpressViewAcceptedSize(UIUtils.getScreenWidthInDp(context), UIUtils.getScreenHeightInDp(context))
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    listener.toMainPage(200);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // A null ad is treated like a load error.
                    if (ad == null) {
                        listener.toMainPage(200);
                        return;
                    }
                    ttFullVideoAd = ad;
                    // The interaction listener is set at load time, before the ad is shown from
                    // the cached callback, so the close event reaches the listener.
                    ttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onAdClose() {
                            listener.toMainPage(0);
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                }

                // This overload without arguments does nothing; showing happens in the overload
                // that receives the ad.
                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    if (ttFullScreenVideoAd != null) {
                        // context must be a LogoActivity or a MainActivity, because any other type
                        // fails the MainActivity cast.
                        ttFullScreenVideoAd.showFullScreenVideoAd((context instanceof LogoActivity ? (LogoActivity) context : (MainActivity) context),
                                TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    } else {
                        listener.toMainPage(200);
                    }

                }
            });
        }

    }


    /**
     * A callback pair for reward ads, with reward() and close().
     */
    public interface onRewardADListener {
        void reward();

        void close();

    }

}
