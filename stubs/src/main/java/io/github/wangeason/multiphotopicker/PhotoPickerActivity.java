// Stand-in for the multiphotopicker library (io.github.wangeason.multiphotopicker), which no
// registry serves. This host has no photo gallery, so the picker closes with nothing picked.
package io.github.wangeason.multiphotopicker;

import android.app.Activity;
import android.os.Bundle;

public class PhotoPickerActivity extends Activity {
    /** Result extra holding the picked paths (an ArrayList of String). */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
