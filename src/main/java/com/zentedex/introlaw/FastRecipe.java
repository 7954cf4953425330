/*
 * Holds one story row as DatabaseHelper fills it: id, title, body text kept in the recipe field,
 * image name and a like flag. LIKE_ACTIVE and LIKE_INACTIVE are the two flag values, 1 and 0.
 */
package com.zentedex.introlaw;

public class FastRecipe {

    public static final String TABLE_NAME = "stories";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String STORY = "story";
    public static final String LIKE = "like";

    public static final int LIKE_ACTIVE = 1;
    public static final int LIKE_INACTIVE = 0;

    public static final String DEFAULT_TEXT_SIZE = "14";
    public static final String GUJARATI_TYPEFACE = "SHRUTI.TTF";

    private int id;
    private String title;
    private String recipe;
    private String image;
    /**
     * Starts at 0, the same value as LIKE_INACTIVE, when the no-argument constructor is used.
     */
    private int like = 0;

    public FastRecipe() {

    }

    /**
     * Stores the values exactly as given; img becomes the image field.
     */
    public FastRecipe(int id, String title, String recipe, int like, String img) {
        this.id = id;
        this.title = title;
        this.recipe = recipe;
        this.like = like;
        this.image = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image_name) {
        this.image = image_name;
    }

    public String getImage() {
        return this.image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecipe() {
        return recipe;
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

}
