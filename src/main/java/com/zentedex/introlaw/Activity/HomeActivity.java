/*
 * Lists every database entry by title and opens the tapped one in FullViewActivity. Entries are
 * cached in the static categoryItems list, which is filled from the database only while it is
 * empty, so later creations in the same process reuse it without querying again. Each item keeps
 * the record id as a string, and the id is passed with the title as intent extras.
 */
package com.zentedex.introlaw.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentedex.introlaw.DatabaseHelper;
import com.zentedex.introlaw.FastRecipe;
import com.zentedex.introlaw.R;
import com.zentedex.introlaw.Utils;
import com.zentedex.introlaw.category.CategoryAdapter;
import com.zentedex.introlaw.category.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {
    ListView listView;
    Context ctx;
    TextView txtNoRecordFound;
    /**
     * Static, so it outlives this activity and is shared with the click listener; nothing here
     * clears it, so the list is built at most once per process unless it stays empty.
     */
    public static ArrayList<CategoryItem> categoryItems = new ArrayList<CategoryItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ctx = this;
        Utils.BannerAdLoad((LinearLayout) findViewById(R.id.adViewLayout), ctx);

        listView = (ListView) findViewById(R.id.listView);
        txtNoRecordFound = (TextView) findViewById(R.id.txtNoRecordFound);
        txtNoRecordFound.setTypeface(Utils.customFont(ctx));

        // The database is read only on the first creation in the process; both branches then bind
        // the adapter to the same list.
        if (categoryItems.size() == 0) {
            DatabaseHelper DB = new DatabaseHelper(ctx);
            List<FastRecipe> dataList = DB.getAllStory();
            for (int l = 0; l < dataList.size(); l++) {
                // The id is stored as a string in CategoryItem; FullViewActivity parses it back
                // with Integer.parseInt.
                categoryItems.add(new CategoryItem(dataList.get(l).getTitle(), Integer.toString(dataList.get(l).getId())));
            }
            setAdapter();
        } else {
            setAdapter();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, FullViewActivity.class);
                // The clicked position indexes categoryItems directly, which matches the tapped
                // row because the adapter is built from this same list.
                intent.putExtra("ID", HomeActivity.categoryItems.get(position).getID());
                intent.putExtra("TITLE", HomeActivity.categoryItems.get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void setAdapter() {
        // With no entries the empty-state label is shown; the adapter is still set, so the list
        // simply shows nothing.
        if (categoryItems.size() == 0) {
            txtNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txtNoRecordFound.setVisibility(View.GONE);
        }
        CategoryAdapter adapter1 = new CategoryAdapter(ctx, categoryItems);
        listView.setAdapter(adapter1);
    }
}
