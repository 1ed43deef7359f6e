package com.Ixbenor.skincraft.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the "Maps" array of the content JSON: a name and an image URL.
 */
public class Maps {
    private final String nama_map;
    private final String view_map;

    /**
     * A missing key throws JSONException, which stops MainActivity's parse, leaving Addons unread.
     */
    public Maps(JSONObject json) throws JSONException {
        nama_map = json.getString("nama_map");
        view_map = json.getString("view_map");
    }

    public String getNama_map() {
        return nama_map;
    }

    public String getView_map() {
        return view_map;
    }
}
