/*
 * Loads full-screen interstitial ads from two SDKs, Google Mobile Ads (AdMob) and the Facebook ads
 * SDK, and shows whichever one is ready on the main thread. The three-argument constructor starts
 * the AdMob load into admob_int. requestIntrestial_handler builds the display task and starts the
 * Facebook load into mInterstitialAd. showInterstitial later posts that task. The task reads both
 * admob_int and mInterstitialAd, so the constructor and requestIntrestial_handler must run before
 * showInterstitial. Separately, ad sets up two more AdMob interstitials that reload themselves
 * after each close.
 */
package com.elverio.salary.tracker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.Animation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdRequestHandler {


    Activity activity;
    InterstitialAd admob_int1;
    InterstitialAd admob_int2;
    com.facebook.ads.InterstitialAd mInterstitialAd;
    InterstitialAd admob_int;
    Animation animZoomIn;
    Context ctx;
    String intrestialid;
    String banerid;
    private Handler mHandler;
    private Runnable displayAd;
    private UnifiedNativeAd nativeAd;
    public boolean adloaded = true;

    public AdRequestHandler(Activity activity) {
        this.activity = activity;
    }

    public AdRequestHandler(String intrestialid, Context ctx) {
        this.ctx = ctx;
        this.intrestialid = intrestialid;

    }

    public AdRequestHandler(String intrestialid, Context ctx, Activity activity) {
        this.ctx = ctx;
        this.intrestialid = intrestialid;
        this.activity = activity;
        // Loading starts at construction, so the ad may already be loaded by the time the display
        // task checks isLoaded.
        admob_int = new InterstitialAd(activity);
        // The ad unit always comes from the string resource; the intrestialid argument is only
        // stored.
        admob_int.setAdUnitId(ctx.getResources().getString(R.string.intrestitial_ad_id));
        admob_int.loadAd(new AdRequest.Builder().build());
    }

    public void ad(final Context context) {
        admob_int1 = new InterstitialAd(context);
        // The unit id is read through the stored ctx, while the ad itself is built on the context
        // argument, so ctx must already be set by a constructor.
        admob_int1.setAdUnitId(ctx.getResources().getString(R.string.intrestitial_ad_id));
        admob_int1.loadAd(new AdRequest.Builder().build());
        admob_int1.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }

            // A fresh instance replaces the closed one and is loaded straight away. Reattaching
            // this same listener makes the replace-and-reload cycle repeat after every close.
            public void onAdClosed() {
                admob_int1 = new InterstitialAd(context);
                admob_int1.setAdUnitId(ctx.getResources().getString(R.string.intrestitial_ad_id));
                admob_int1.loadAd(new AdRequest.Builder().build());
                admob_int1.setAdListener(this);
            }

            public void onAdLeftApplication() {
            }

            public void onAdClicked() {
            }
        });

        // Second slot, set up the same way as admob_int1 with its own self-renewing listener.
        admob_int2 = new InterstitialAd(context);
        admob_int2.setAdUnitId(ctx.getResources().getString(R.string.intrestitial_ad_id));
        admob_int2.loadAd(new AdRequest.Builder().build());
        admob_int2.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
                admob_int2 = new InterstitialAd(context);
                admob_int2.setAdUnitId(ctx.getResources().getString(R.string.intrestitial_ad_id));
                admob_int2.loadAd(new AdRequest.Builder().build());
                admob_int2.setAdListener(this);
            }

            public void onAdLeftApplication() {
            }

            public void onAdClicked() {
            }
        });
    }

    public void loadrequestIntrestial(Context context) {

        // The ad is bound to the activity given to the constructor, while the placement id is read
        // through the context argument.
        mInterstitialAd = new com.facebook.ads.InterstitialAd(activity, context.getResources().getString(R.string.fb_interstial));
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("display", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load

                Log.e("error", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("load", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading is asynchronous; the outcome only reaches the log, through onAdLoaded or
        // onError.
        mInterstitialAd.loadAd();

    }

    public void showInterstitial() {
        // Posts the display task that requestIntrestial_handler built, with a 1 ms delay, so it
        // runs on a later pass of the main looper and not inside the caller.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(displayAd, 1);
    }

    public void requestIntrestial_handler(final Context ctx) {


        mHandler = new Handler(Looper.getMainLooper());
        // ctx must be an Activity, because the task casts it in order to call runOnUiThread.
        displayAd = new Runnable() {
            @Override
            public void run() {

                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // AdMob takes priority, and the Facebook ad is shown only when the AdMob
                        // one has not loaded. If neither is ready, nothing is shown and no new
                        // load is started here.
                        if (admob_int.isLoaded()) {
                            admob_int.show();
                        } else {
                            if (mInterstitialAd.isAdLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    }
                });
            }
        };
        // Starts the Facebook load now, so it can act as the fallback by the time the task runs.
        loadrequestIntrestial(ctx);
    }


}
