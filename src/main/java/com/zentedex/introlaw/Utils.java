/*
 * Static helpers for fonts, connectivity, ad loading, a stored colour and picking apps from a JSON
 * list. The banner and interstitial helpers first check for a live network. The interstitial is
 * kept in a static field: FullScreenAdLoad fills it, and ShowFullScreen shows it only once it has
 * loaded, then always starts loading the next one. getColor writes the saved colour into the
 * static colorCode field instead of returning it.
 */
package com.zentedex.introlaw;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.zentedex.introlaw.Model.AppData;
import com.zentedex.introlaw.Model.AppResponse;

import java.util.List;
import java.util.Random;

public class Utils {

    public static String mainURL = "http://apps.example/api/";
    public static String updateAndMoreAppAPI = mainURL + "getapp";
    public static String APIPath = "http://content.example/";
    public static Typeface fontCalibri, fontHari;
    private static final String FONT_PREF = "fonts";
    public static String COLOR_PREF = "color_code";
    public static int screenWidth, screenHeight;
    public static int colorCode = 500716;
    /**
     * Builds a new Typeface from the asset on every call; nothing is cached.
     */
    public static Typeface customFont(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(),
                "font/cambria.ttf");
    }

    public static boolean isConnectingToInternet(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network reports CONNECTED; with no connectivity
                // service or no network info it returns false.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    public static void BannerAdLoad(final LinearLayout llytLoadAd,
                                    final Context activity) {
        try {
            if (Utils.isConnectingToInternet(activity)) {

                // Clears earlier banners so repeated calls leave only one view in the layout.
                llytLoadAd.removeAllViews();
                AdRequest adRequest = new AdRequest.Builder().build();

                AdView ad1 = new AdView(activity);
                ad1.setAdSize(AdSize.SMART_BANNER);
                String key = activity.getResources().getString(R.string.banner_ad);
                // With an empty ad unit string the AdView is neither loaded nor added, and the
                // layout keeps its current visibility.
                if (!key.isEmpty()) {
                    ad1.setAdUnitId(key);
                    if (ad1.getAdSize() != null || ad1.getAdUnitId() != null) {
                        ad1.loadAd(adRequest);
                    }
                    llytLoadAd.setVisibility(View.VISIBLE);
                    llytLoadAd.addView(ad1);
                }
                ad1.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The container is hidden when the ad closes or fails to load, so no blank
                        // banner space remains.
                        llytLoadAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        llytLoadAd.setVisibility(View.GONE);
                    }
                });
            } else {
                // When offline the container is hidden instead of reserving space.
                llytLoadAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static InterstitialAd interstitial;

    public static void FullScreenAdLoad(Context activity) {
        try {
            if (Utils.isConnectingToInternet(activity)) {
                // Each call replaces the shared interstitial, and any earlier instance is dropped.
                interstitial = new InterstitialAd(activity);
                String key = activity.getResources().getString(R.string.interstitial_ad);

                if (!key.isEmpty()) {
                    interstitial.setAdUnitId(key);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowFullScreen(Context activity) {
        // A null or still-loading interstitial is skipped silently, and a new load starts either
        // way.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
        FullScreenAdLoad(activity);
    }

    static int ad_counter = 0;
    static int count = 0;

    public static String[] ad_unit_id = {
            "",
            "",
    };
    public static String[] ad_interstitial_id = {
            "",
            ""
    };

    public static void saveColor(Context mContext, int colorCode) {
        SharedPreferences settings = mContext.getSharedPreferences(COLOR_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("colorCode", colorCode);
        editor.apply();
    }

    public static void getColor(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(COLOR_PREF, Context.MODE_PRIVATE);
        // With nothing saved, the fallback is opaque ARGB (255, 7, 163, 236).
        colorCode = settings.getInt("colorCode", Color.argb(255, 7, 163, 236));
    }

    /**
     * Returns an empty AppData when json is null, parses to null or has no app list; an empty app
     * list makes nextInt throw IllegalArgumentException.
     */
    public static AppData GetNative(Context context,String json) {
        AppData Data = new AppData();

        if(json != null){
            AppResponse Response = new Gson().fromJson(json,AppResponse.class);
            if (Response != null && Response.getAppJson() != null) {
                List<AppData> all_apps = Response.getAppJson();
                int AppNo = new Random().nextInt(all_apps.size());
                Data = all_apps.get(AppNo);
                // The chosen index is recorded on the returned entry, so GetNative1 can later
                // leave that same entry out.
                Data.setRnd(AppNo);
            }
        }
        return Data;
    }

    public static AppData GetNative1(Context context,String json,int random) {
        AppData Data = new AppData();
        if(json != null){
            AppResponse Response = new Gson().fromJson(json,AppResponse.class);
            if (Response != null && Response.getAppJson() != null) {
                List<AppData> all_apps = Response.getAppJson();
                // Removing index random from a freshly parsed list means a previous pick is not
                // chosen again. For three apps and random 1, the list becomes entries 0 and 2, and
                // nextInt(2) picks between them. With a single app the list becomes empty and
                // nextInt throws. An index outside the list makes remove throw.
                all_apps.remove(random);
                int AppNo = new Random().nextInt(all_apps.size());
                Data = all_apps.get(AppNo);
            }
        }
        return Data;
    }

    public static volatile Boolean checkFullscreen = false;
}
