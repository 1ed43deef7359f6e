/*
 * Opens a skin's detail, taking the entry at the clicked position of AvatarAdapter's filtered list
 * and showing its name and image.
 */
package com.Ixbenor.skincraft.ui;

import android.os.Bundle;

import com.Ixbenor.skincraft.adapter.AvatarAdapter;
import com.Ixbenor.skincraft.model.Skin;

public class DetailSkinActivity extends DetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Skin skin = AvatarAdapter.mFilteredList.get(position());
        show(skin.getNama_skin(), skin.getView_skin());
    }
}
