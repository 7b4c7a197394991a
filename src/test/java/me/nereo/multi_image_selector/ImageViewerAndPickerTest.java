/*
 * Exercises ShowImageDetailActivity and the VideoPicker flow under Robolectric: each test starts a
 * screen from a bare caller Activity, takes the intent Robolectric recorded, builds the target
 * from it and checks its views. The picker tests go through the ConfigManager singleton, which
 * VideoPicker's builder fills and which is set by hand when a picker is built without a builder.
 * Buttons are found by walking the whole view tree with allViews.
 */
package me.nereo.multi_image_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wltx.app.zgylsb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.manager.ConfigManager;

/**
 * Image viewer and picker: the viewer pages through the images with a 1-based counter,
 * drops the ".small" thumbnail suffix and offers saving only for network images; the picker
 * keeps the chosen paths up to the maximum and returns them as "selectItems".
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerAndPickerTest {

    @Test
    public void viewerPagesWithCounterAndSaveOnlyForNetworkImages() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://127.0.0.1:9/img/a.small.jpg", "/data/local/b.jpg"));
        // Opens on index 1 of two images, so the 1-based counter reads 2/2; that image is a local
        // path, so saving is hidden.
        ShowImageDetailActivity.actionStart(caller, 0, 1, images);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShowImageDetailActivity viewer = Robolectric.buildActivity(ShowImageDetailActivity.class, intent).setup().get();

        TextView counter = viewer.findViewById(R.id.txt_head_count_text);
        View save = viewer.findViewById(R.id.img_save_button);
        assertEquals("2/2", counter.getText().toString());
        assertEquals(View.GONE, save.getVisibility());

        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.cs_viewpager);
        // Page 0 holds the network image: the counter becomes 1/2 and saving is offered.
        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());
        assertEquals(View.VISIBLE, save.getVisibility());
        // The caller's own list object is checked, so the list passed in is itself rewritten: the
        // address loses everything from ".small", a.small.jpg becoming a.
        assertEquals("http://127.0.0.1:9/img/a", images.get(0));
    }

    @Test
    public void viewerOpenedWithAnotherTypeShowsNoImageAndNoSave() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShowImageDetailActivity.actionStart(caller, 1, 0, "http://127.0.0.1:9/img/a.jpg");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShowImageDetailActivity viewer = Robolectric.buildActivity(ShowImageDetailActivity.class, intent).setup().get();
        // Index 0 over no images gives 1/0.
        assertEquals("1/0", ((TextView) viewer.findViewById(R.id.txt_head_count_text)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.img_save_button).getVisibility());
    }

    @Test
    public void pickerKeepsChoicesUpToTheMaximumAndReturnsThem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Max 2 with "/p/1.jpg" chosen beforehand; the toggles below run {1, 2}, 3 refused, {2},
        // {2, 3}, and the result shows the "drawable" entry takes no place in the selection.
        VideoPicker.getInstance().setTitle("图片选择器").showCamera(false).showImage(true).showVideo(false)
                .setMaxCount(2).setRealImagePaths(new ArrayList<>(Arrays.asList("/p/1.jpg", "drawable")))
                .start(caller, 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(VideoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The builder writes its settings into the ConfigManager singleton, read here without
        // building the picker.
        assertEquals(2, ConfigManager.getInstance().getMaxCount());

        VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, started.intent).setup().get();
        picker.toggle("/p/2.jpg");
        picker.toggle("/p/3.jpg");      // a third one is refused
        picker.toggle("/p/1.jpg");      // taking one back
        picker.toggle("/p/3.jpg");

        ShadowActivity sa = shadowOf(picker);
        Button done = null;
        // Keeps the last button whose label starts with 完成; its label shows chosen over maximum.
        for (View v : allViews(picker.getWindow().getDecorView())) {
            if (v instanceof Button && ((Button) v).getText().toString().startsWith("完成")) {
                done = (Button) v;
            }
        }
        assertEquals("完成(2/2)", done.getText().toString());
        done.performClick();
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        assertEquals(Arrays.asList("/p/2.jpg", "/p/3.jpg"), sa.getResultIntent().getStringArrayListExtra(VideoPicker.EXTRA_SELECT_IMAGES));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerWithNothingChosenCannotFinish() {
        // Set by hand so the picker opens with nothing chosen, whatever an earlier test left in
        // the singleton.
        ConfigManager.getInstance().setImagePaths(null);
        ConfigManager.getInstance().setMaxCount(9);
        // Built with no intent, so it relies on ConfigManager alone.
        VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class).setup().get();
        for (View v : allViews(picker.getWindow().getDecorView())) {
            if (v instanceof Button) {
                assertFalse(v.isEnabled());
            }
        }
    }

    /**
     * Depth first, each view before its children, recursing through every ViewGroup.
     */
    private static ArrayList<View> allViews(View root) {
        ArrayList<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(allViews(g.getChildAt(i)));
            }
        }
        return out;
    }
}
