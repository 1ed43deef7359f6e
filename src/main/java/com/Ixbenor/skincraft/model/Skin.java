package com.Ixbenor.skincraft.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the "Skin" array of the content JSON: a name and an image URL.
 */
public class Skin {
    private final String nama_skin;
    private final String view_skin;

    /**
     * A missing key throws JSONException; Skin is parsed first, so Maps and Addons stay empty.
     */
    public Skin(JSONObject json) throws JSONException {
        nama_skin = json.getString("nama_skin");
        view_skin = json.getString("view_skin");
    }

    public String getNama_skin() {
        return nama_skin;
    }

    public String getView_skin() {
        return view_skin;
    }
}
