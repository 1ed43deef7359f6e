/*
 * Opens an add-on's detail: the clicked row's position picks an entry of AddonsAdapter's filtered
 * list, and that entry's name and image are shown.
 */
package com.Ixbenor.skincraft.ui;

import android.os.Bundle;

import com.Ixbenor.skincraft.adapter.AddonsAdapter;
import com.Ixbenor.skincraft.model.Addons;

public class DetailBehaviorActivity extends DetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Addons addon = AddonsAdapter.mFilteredList.get(position());
        show(addon.getNama_add(), addon.getView_add());
    }
}
