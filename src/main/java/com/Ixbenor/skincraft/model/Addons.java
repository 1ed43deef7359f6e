package com.Ixbenor.skincraft.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the "Addons" array of the content JSON: a name and an image URL.
 */
public class Addons {
    private final String nama_add;
    private final String view_add;

    /**
     * A missing key throws JSONException, which ends MainActivity's parse of all three arrays.
     */
    public Addons(JSONObject json) throws JSONException {
        nama_add = json.getString("nama_add");
        view_add = json.getString("view_add");
    }

    public String getNama_add() {
        return nama_add;
    }

    public String getView_add() {
        return view_add;
    }
}
