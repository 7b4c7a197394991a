// Stand-in for the multiphotopicker library (io.github.wangeason.multiphotopicker), which no
// registry serves: a pager over the photos given in the "photos" extra, opened at "current_item".
package io.github.wangeason.multiphotopicker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra("photos");
        if (photos == null) photos = new ArrayList<>();
        currentItem = getIntent().getIntExtra("current_item", 0);
        TextView view = new TextView(this);
        view.setText(photos.isEmpty() ? "" : photos.get(Math.min(currentItem, photos.size() - 1)));
        setContentView(view);
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
