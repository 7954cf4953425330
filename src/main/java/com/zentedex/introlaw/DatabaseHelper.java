/*
 * Ships a prebuilt SQLite file from the app's assets and reads story rows from it. CreateDatabase
 * has to run before the queries on a fresh install. If opening the file at the databases path
 * fails, it lets SQLiteOpenHelper create an empty database, then CopyDatabase overwrites that file
 * byte for byte with the asset of the same name. onCreate stays empty because the tables come from
 * that copy. getStoryById and getAllStory query rahsya_tbl, map rows into FastRecipe objects, and
 * close the cursor and database before returning.
 */
package com.zentedex.introlaw;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private String STORY_STATUS = "story_status";

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME_NEW = "resumefrdb";
    /**
     * Serves as both the asset file name and the file name under the databases directory.
     */
    private static String DATABASE_NAME = DATABASE_NAME_NEW;
    /**
     * Static and set only by the constructor; CheckDatabase and CopyDatabase build their file
     * paths from it, so a helper must be constructed first.
     */
    private static String DATABASE_PATH = null;

    public final Context context;

    /**
     * Constructor
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        DATABASE_PATH = "/data/data/" + context.getPackageName() + "/databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is raised above the installed version. The old file is
        // deleted and the asset is copied again, and any copy failure is swallowed here.
        if (oldVersion < newVersion) {
            File fi = new File("/data/data/" + context.getPackageName() + "/databases/"
                    + DATABASE_NAME);
            if (fi.exists()) {
                fi.delete();
            }
            try {
                CopyDatabase();
            } catch (Exception e) {
            }
        }
    }

    //create a empty database on the system and rewrite it with your own database
    public void CreateDatabase() throws IOException {
        boolean dbExist = CheckDatabase();
        if (dbExist) {
            // do nothing.
        } else {
            // Opening the database through the helper creates the databases directory and a file,
            // so the FileOutputStream in CopyDatabase has a target to overwrite.
            this.getReadableDatabase();
            try {
                CopyDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //check database if exist or not
    public boolean CheckDatabase() {
        SQLiteDatabase checkData = null;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            // Opening fails when the file is absent or unusable, and the handle then stays null,
            // which the return value reports as not existing.
            checkData = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            //it's not exist.
        }
        if (checkData != null)
            checkData.close();

        return (checkData != null);
    }

    //Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
    public void CopyDatabase() throws IOException {
        //Open your local db as the input stream
        String CopyFileName = DATABASE_PATH + DATABASE_NAME;

        InputStream fin = context.getAssets().open(DATABASE_NAME);
        OutputStream fout = new FileOutputStream(CopyFileName);

        // Transfer bytes from the input file to the output file
        byte[] Buffer = new byte[1048];
        int length;

        // read returns -1 at end of stream; only the number of bytes actually filled is written on
        // each pass.
        while ((length = fin.read(Buffer)) > 0) {
            fout.write(Buffer, 0, length);
        }

        //Close the streams
        fout.flush();
        fout.close();
        fin.close();

    }

    //    ****************************  retrieve Details  **************************//

    public FastRecipe getStoryById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is concatenated straight into the SQL text.
        Cursor c = db.rawQuery("SELECT rahsya_id, rahsya_title, rahsya_desc, rahsya_img FROM rahsya_tbl WHERE rahsya_id="
                + id, null);

        FastRecipe recipe = new FastRecipe();
        // Every row overwrites the same object, so if several rows share the id the last one wins.
        // With no row the caller gets a FastRecipe with id 0 and null strings.
        if (c != null && c.moveToFirst()) {
            do {
                // The id column is read as a string and parsed back to an int.
                recipe.setId(Integer.parseInt(c.getString(0)));
                recipe.setTitle(c.getString(1));
                recipe.setRecipe(c.getString(2));
                // The query selects no like column, so every loaded story starts unliked.
                recipe.setLike(0);
                recipe.setImage(c.getString(3));
            } while (c.moveToNext());
            c.close();
            db.close();
        } else {
            c.close();
            db.close();
        }
        return recipe;
    }

    public ArrayList<FastRecipe> getAllStory() {
        // An empty table yields an empty list, never null.
        ArrayList<FastRecipe> recipeList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT rahsya_id, rahsya_title, rahsya_desc, rahsya_img FROM rahsya_tbl", null);

        if (c != null && c.moveToFirst()) {
            do {
                FastRecipe story = new FastRecipe();
                story.setId(Integer.parseInt(c.getString(0)));
                story.setTitle(c.getString(1));
                story.setRecipe(c.getString(2));
                story.setLike(0);
                story.setImage(c.getString(3));
                recipeList.add(story);
            } while (c.moveToNext());
            c.close();
            db.close();
        } else {
            c.close();
            db.close();
        }
        return recipeList;
    }

}
