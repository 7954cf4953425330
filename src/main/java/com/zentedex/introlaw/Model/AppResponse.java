/*
 * Gson maps the JSON array under the "bannerads" key onto a list of AppData; the list stays null
 * when that key is absent.
 */
package com.zentedex.introlaw.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppResponse {

    @SerializedName("bannerads")
    @Expose
    private List<AppData> appJson = null;

    public List<AppData> getAppJson() {
        return appJson;
    }

    public void setAppJson(List<AppData> appJson) {
        this.appJson = appJson;
    }

}
