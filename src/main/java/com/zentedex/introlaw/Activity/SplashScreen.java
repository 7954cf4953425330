/*
 * Startup screen that prepares shared state and then decides where to go next. On creation it
 * starts a full-screen ad load and stores fonts, a color and the screen size in Utils. It also
 * deletes an older database file and copies the bundled database from assets into the app's
 * databases folder when it is not there yet. Next it posts the package name to an update endpoint
 * when online; the reply can fill StartActivity's more-app list and ad JSON, and shows an update
 * dialog when the server's version code is higher than the installed one. Offline, request errors,
 * a "false" flag, JSON errors, no newer version and a soft-update cancel all go through
 * NextScreen, which opens StartActivity after two seconds.
 */
package com.zentedex.introlaw.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zentedex.introlaw.AppSingleton;
import com.zentedex.introlaw.Model.ModelMoreApp;
import com.zentedex.introlaw.R;
import com.zentedex.introlaw.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {

    private ImageView imageView;
    private TextView txtAppName, txtCompanyName;

    /**
     * Directory and file names are assigned in onCreate, before CopyDatabase reads them.
     */
    private String DB_PATH, OLD_DB, NEW_DB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.FullScreenAdLoad(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        init();
        // The databases folder sits beside the app's files folder; the trailing slash lets
        // CopyDatabase append a file name by plain string concatenation.
        DB_PATH = getFilesDir().getParent() + "/databases/";
        OLD_DB = "AdbhutRahsya_V0";
        NEW_DB = "resumefrdb";

        try {
            // Removes a database file left under the older name before checking for the current
            // one.
            File old_file = new File(DB_PATH, OLD_DB);
            if (old_file.exists()) {
                old_file.delete();
            }

            File copyFile = new File(DB_PATH, NEW_DB);

            // Copies only when the file is absent, so an existing database and any changes in it
            // are kept; any exception here is printed and startup still goes on to the update
            // check.
            if (!copyFile.exists()) {
                CopyDatabase(NEW_DB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        callUpdateAppAPI(getApplicationContext());
    }

    /**
     * Streams the asset with the given name into DB_PATH plus that name, creating the folder first
     * when needed; an existing file of that name would be overwritten, which is why the caller
     * checks for it first.
     */
    private void CopyDatabase(String DB_NAME) throws IOException {
        File f1_path = new File(DB_PATH);
        if (!f1_path.exists())
            f1_path.mkdir();
        String CopyFileName = DB_PATH + DB_NAME;
        InputStream fin = getAssets().open(DB_NAME);
        OutputStream fout = new FileOutputStream(CopyFileName);
        byte[] Buffer = new byte[1048];
        int length;
        // read returns -1 at end of stream, and each pass writes only the bytes actually read, so
        // a short last chunk is not padded.
        while ((length = fin.read(Buffer)) > 0) {
            fout.write(Buffer, 0, length);
        }
        fout.flush();
        fout.close();
        fin.close();
    }

    private void init() {
        // Fonts, color and screen size go into static Utils fields so later screens can use them
        // without reloading; this must run before those screens read them.
        Utils.fontCalibri = Typeface.createFromAsset(getAssets(), "font/cambria.ttf");
        Utils.fontHari = Typeface.createFromAsset(getAssets(), "font/HARI.TTF");
        Utils.getColor(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils.screenWidth = metrics.widthPixels;
        Utils.screenHeight = metrics.heightPixels;
    }

    private void callUpdateAppAPI(final Context ctx) {
        // Without a connection no request is made and the app moves straight on; with one, the
        // shared Volley queue delivers the reply to these listeners on the main thread.
        if (Utils.isConnectingToInternet(ctx)) {
            StringRequest strReq1 = new StringRequest(Request.Method.POST,
                    Utils.updateAndMoreAppAPI,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String result) {
                            if (result != null && result != "") {
                                try {
                                    JSONObject jObj = new JSONObject(result);
                                    // getString throws JSONException when a key is missing, which
                                    // sends control to the catch and on to NextScreen; the message
                                    // value is read but not used.
                                    String flag = jObj.getString("flag");
                                    jObj.getString("message");
                                    // Any flag other than "false", in any letter case, counts as
                                    // success.
                                    if (flag != "false" && !flag.equalsIgnoreCase("false")) {
                                        // Stays 0 if the package lookup below fails, so any
                                        // positive server version then brings up the update
                                        // dialog.
                                        int currentVersion = 0;
                                        JSONObject jsonObjectData = jObj.getJSONObject("data");
                                        String version_code = jsonObjectData.getString("version_code");
                                        String isHardUpdate = jsonObjectData.getString("hard_update");
                                        String url = jsonObjectData.getString("url");

                                        try {
                                            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                                            currentVersion = pInfo.versionCode;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                        //Check MoreApp Data
                                        JSONArray jsonArray = jsonObjectData.getJSONArray("moreapp");
                                        // The more-app list is replaced only when the array has
                                        // entries; an empty array leaves StartActivity.arrayList
                                        // as it was.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            StartActivity.arrayList = new ArrayList<ModelMoreApp>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                StartActivity.arrayList.add(new ModelMoreApp(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("package_name"), jsonObject.getString("logo"), jsonObject.getString("description")));
                                            }
                                        }

                                        //Check Banner Ads Data
                                        JSONArray jsonArrayNative = jsonObjectData.getJSONArray("bannerads");
                                        if (jsonArrayNative != null && jsonArrayNative.length() > 0) {
                                            // The whole data object is stored as a string, not
                                            // just the banner array, for StartActivity to parse
                                            // later.
                                            StartActivity.jsonAds = jsonObjectData.toString();
                                        }

                                        // Both versions are compared numerically as Double; for
                                        // example, installed 5 and server "6" give 5.0 < 6.0 and
                                        // show the dialog, while server "5" goes straight to
                                        // NextScreen.
                                        Double currentVer = Double.valueOf(currentVersion);
                                        Double apiVer = Double.valueOf(version_code);
                                        if (currentVer < apiVer) {
                                            //Call Dialog
                                            DisplayAlertMessage(SplashScreen.this, isHardUpdate, url);
                                        } else {
                                            NextScreen();
                                        }

                                        // Starts another full-screen ad load after the navigation
                                        // decision.
                                        Utils.FullScreenAdLoad(getApplicationContext());
                                    } else {
                                        NextScreen();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    NextScreen();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("TAG", "AppList Error: " + error.getMessage());
                            NextScreen();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The package name goes as a POST form parameter so the server can answer for
                    // this app.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("package", getPackageName());
                    return params;
                }
            };
            AppSingleton.getInstance(ctx).addToRequestQueue(strReq1, "AsyncCallUpdate");
        } else {
            NextScreen();
        }

    }

    /**
     * Shows a dialog that the back button cannot close; when hard_update is "1" its cancel button
     * is dimmed and disabled, which leaves only the update button usable.
     */
    private void DisplayAlertMessage(final Context context, final String isHardUpdate, final String url) {
        final Dialog dialog = new Dialog(SplashScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);

        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView btnUpdate = (TextView) dialog.findViewById(R.id.btnUpdate);
        if (isHardUpdate.equals("1")) {
            btnCancel.setAlpha(0.5f);
            btnCancel.setEnabled(false);
        } else {
            btnCancel.setAlpha(1f);
            btnCancel.setEnabled(true);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHardUpdate.equals("1")) {
                    System.exit(0);
                } else {
                    // A soft update can be skipped: the dialog closes and the usual delayed move
                    // to StartActivity follows.
                    dialog.dismiss();
                    NextScreen();
                }
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the server-supplied URL; if no app can handle it, falls back to the
                    // Google Play details page for this package.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                dialog.dismiss();
                // Finishes without calling NextScreen, so after choosing to update the app leaves
                // the splash and does not open StartActivity.
                finish();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isHardUpdate.equals("1")) {
                }
            }
        });

        dialog.show();
    }

    /**
     * The no-argument Handler is tied to the main thread's looper, so the start runs on the main
     * thread after 2000 ms. Finishing removes the splash from the back stack, so pressing back
     * from StartActivity does not return here.
     */
    private void NextScreen() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent i = new Intent(SplashScreen.this, StartActivity.class);
                startActivity(i);
                finish();

            }
        }, 2000);
    }
}
