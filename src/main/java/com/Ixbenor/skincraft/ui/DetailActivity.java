package com.Ixbenor.skincraft.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Ixbenor.skincraft.R;
import com.squareup.picasso.Picasso;

/**
 * The detail screen of the three kinds: the item's name and its image.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * The index into the adapter's mFilteredList that the clicked row sent.
     */
    protected int position() {
        // Defaults to 0 when the intent has no extra, so a bare start shows the first filtered
        // item.
        return getIntent().getIntExtra("position", 0);
    }

    /**
     * Subclasses call this from onCreate after super.onCreate; the layout is set here.
     */
    protected void show(String name, String imageUrl) {
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.username)).setText(name);
        Picasso.get().load(imageUrl).into((ImageView) findViewById(R.id.imageView));
    }
}
