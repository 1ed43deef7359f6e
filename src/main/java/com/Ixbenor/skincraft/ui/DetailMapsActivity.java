/*
 * Opens a map's detail by taking the entry at the clicked position of MapsAdapter's filtered list
 * and showing its name and image.
 */
package com.Ixbenor.skincraft.ui;

import android.os.Bundle;

import com.Ixbenor.skincraft.adapter.MapsAdapter;
import com.Ixbenor.skincraft.model.Maps;

public class DetailMapsActivity extends DetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Maps map = MapsAdapter.mFilteredList.get(position());
        show(map.getNama_map(), map.getView_map());
    }
}
