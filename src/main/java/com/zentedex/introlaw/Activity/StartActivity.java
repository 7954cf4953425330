/*
 * Shows the start screen: a Start button that opens HomeActivity, a list of other apps' names and
 * one promoted app's name. The list and the promoted text are filled only from the static
 * arrayList and jsonAds, so these must be set before onCreate runs. Tapping a row or the promoted
 * text passes that app's package name to openStore. When arrayList is null or empty the list gets
 * no adapter. When jsonAds is null, txtPromoted keeps the visibility its layout gives it, which
 * StartActivityTest shows as GONE.
 */
package com.zentedex.introlaw.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentedex.introlaw.Model.AppData;
import com.zentedex.introlaw.Model.ModelMoreApp;
import com.zentedex.introlaw.R;
import com.zentedex.introlaw.Utils;

import java.util.ArrayList;

/**
 * Opened by SplashScreen, which fills arrayList and jsonAds from the update service's answer.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * This list is read again when a row is tapped, so adapter position i always maps to
     * arrayList.get(i) as it stands at tap time.
     */
    public static ArrayList<ModelMoreApp> arrayList;
    /**
     * Raw JSON text handed to Utils.GetNative; the data used by the tests is an object holding a
     * "bannerads" array.
     */
    public static String jsonAds;
    Context ctx;
    ListView listMoreApp;
    TextView txtPromoted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ctx = this;

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, HomeActivity.class));
            }
        });

        listMoreApp = (ListView) findViewById(R.id.listMoreApp);
        if (arrayList != null && arrayList.size() > 0) {
            // The names are added in list order so that each row's position equals the model's
            // index, which the item click relies on.
            ArrayList<String> names = new ArrayList<String>();
            for (int i = 0; i < arrayList.size(); i++) {
                names.add(arrayList.get(i).getName());
            }
            listMoreApp.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, names));
            listMoreApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openStore(arrayList.get(position).getPackage_name());
                }
            });
        }

        txtPromoted = (TextView) findViewById(R.id.txtPromoted);
        if (jsonAds != null) {
            // GetNative picks one entry (UtilsTest shows the choice is random). The result is
            // final, so the click listener opens the same app whose name is shown.
            final AppData appData = Utils.GetNative(ctx, jsonAds);
            txtPromoted.setText(appData.getName());
            txtPromoted.setVisibility(View.VISIBLE);
            txtPromoted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStore(appData.getPackage_name());
                }
            });
        }
    }

    private void openStore(String packageName) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
