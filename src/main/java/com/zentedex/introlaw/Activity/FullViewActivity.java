/*
 * Shows one stored entry in full, using the "ID" and "TITLE" extras from the launching intent. It
 * loads the record with that numeric id from the local database and puts its text into the detail
 * view. It shows a drawable resource named by the record, or hides the image view when that name
 * is empty. The title goes into the action bar as a custom TextView with a font from assets, and
 * the up arrow closes the screen.
 */
package com.zentedex.introlaw.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentedex.introlaw.DatabaseHelper;
import com.zentedex.introlaw.FastRecipe;
import com.zentedex.introlaw.R;
import com.zentedex.introlaw.Utils;

public class FullViewActivity extends AppCompatActivity {

    DatabaseHelper DB;
    ImageView iv_juiceimg;
    private Drawable img;
    FastRecipe story;
    TextView story_detail;
    private String storyID = "";
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        ctx = this;
        Utils.BannerAdLoad((LinearLayout) findViewById(R.id.adViewLayout), ctx);
        Utils.ShowFullScreen(ctx);
        // HomeActivity sets this extra from the record's id as a decimal string; it is parsed back
        // to an int below, so a missing or non-numeric value makes parseInt throw.
        storyID = getIntent().getStringExtra("ID");
        String title = getIntent().getStringExtra("TITLE");
        changeActionBarFont(title);

        story_detail = (TextView) findViewById(R.id.story_detail);
        iv_juiceimg = (ImageView) findViewById(R.id.iv_juiceimg);

        DB = new DatabaseHelper(ctx);
        story = DB.getStoryById(Integer.parseInt(storyID));
        story_detail.setText(story.getRecipe() + "\n");
        // An empty image name means the record has no picture, so the view is set to GONE and
        // takes no space, rather than being left blank.
        if (story.getImage().equals("")) {
            iv_juiceimg.setVisibility(View.GONE);
        } else {
            img = getImage(story.getImage());
            iv_juiceimg.setImageDrawable(img);
        }
    }

    /**
     * Resolves the drawable whose resource name equals the stored string in this app's package;
     * getIdentifier returns 0 when no such drawable exists, and getDrawable then throws.
     */
    public Drawable getImage(String name) {
        return ctx.getResources().getDrawable(ctx.getResources().getIdentifier(name,
                "drawable", ctx.getPackageName()));

    }

    /**
     * The up arrow is enabled in changeActionBarFont; finishing returns to the screen that
     * launched this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void changeActionBarFont(String title) {
        final TextView tv = new TextView(getApplicationContext());
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText(title);
        tv.setTextSize(22);
        tv.setMaxLines(1);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        tv.setTypeface(typeface);
        // Setting DISPLAY_SHOW_CUSTOM as the only option hides the standard title and clears the
        // other flags, so the up arrow must be re-enabled after this call, not before.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tv);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
