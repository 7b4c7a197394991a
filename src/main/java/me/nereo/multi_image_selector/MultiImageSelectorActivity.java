/*
 * Lists the device's pictures, newest first, in a three-column grid built in code and returns the
 * chosen file paths to the caller. Grid taps go to select, or to openCamera when the camera cell
 * at position 0 is tapped. Both add to the selected list, and done sends it back as the result and
 * finishes. The camera file's path is saved across recreation so onActivityResult can still find
 * the photo. Multiple mode shows a done button with a count; single mode returns on the first
 * pick.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.manager.ConfigManager;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * Picks pictures of the device: "max_select_count" at most, one ("select_count_mode" 0) or several (1),
 * starting from "default_list"; with "show_camera" the first cell takes a photo. The chosen paths
 * come back under "select_result".
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final String KEY_TMP_FILE = "key_tmp_file";

    /**
     * File paths from the media store, in grid order after the camera cell.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Chosen paths in the order they were chosen; done returns this list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private File tmpFile;
    private Button btnDone;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path kept by onSaveInstanceState, in case the activity was
        // recreated while the camera ran.
        String tmpPath = savedInstanceState == null ? null : savedInstanceState.getString(KEY_TMP_FILE);
        if (tmpPath != null) {
            tmpFile = new File(tmpPath);
        }
        Intent intent = getIntent();
        // Defaults: nine pictures, multiple mode and the camera shown.
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Preselected paths count only in multiple mode; single mode starts empty.
        if (mode == MODE_MULTI && defaults != null) {
            selected.addAll(defaults);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnDone = new Button(this);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Single mode needs no button, since a tap ends the screen.
        btnDone.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        bar.addView(btnDone);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    // With the camera cell, grid positions are one ahead of the paths list;
                    // position 1 is paths[0].
                    select(paths.get(showCamera ? position - 1 : position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        load();
        updateDone();
    }

    private void load() {
        Cursor cursor = null;
        try {
            // Asks MediaStore for each image's file path, newest added first, and keeps only paths
            // whose file exists.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no media store on this device
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Tells the grid after all paths are read; load runs once, from onCreate.
        adapter.notifyDataSetChanged();
    }

    /** One mode returns the path at once; many toggles it, no more than the maximum count. */
    void select(String path) {
        // Single mode replaces any earlier choice and finishes right away.
        if (mode == MODE_SINGLE) {
            selected.clear();
            selected.add(path);
            done();
            return;
        }
        // In multiple mode, tapping a chosen path removes it. A new path is refused with a toast
        // when the count is already at the maximum, and the grid is left as it is.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void openCamera() {
        // In multiple mode the camera is refused when the selection is full, since
        // onActivityResult adds the photo without checking the count.
        if (mode == MODE_MULTI && selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity handles the capture intent, a toast is shown and nothing else happens.
        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Kept in tmpFile so onActivityResult knows where the photo was written.
            tmpFile = FileUtils.createTmpFile(this);
        } catch (IOException e) {
            Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, "com.torsarex.app.haoyigong.fileProvider", tmpFile)
                : Uri.fromFile(tmpFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tmpFile != null) {
            outState.putString(KEY_TMP_FILE, tmpFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests are ignored, as is a result when the camera file path is gone.
        if (requestCode != REQUEST_CAMERA || tmpFile == null) {
            return;
        }
        // A taken photo is added to the selection and returned at once in either mode; a cancelled
        // shot deletes the file created for it.
        if (resultCode == RESULT_OK) {
            selected.add(tmpFile.getAbsolutePath());
            done();
        } else if (tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    private void updateDone() {
        // Shows the count over the maximum, so 3 chosen of 9 reads "完成(3/9)"; the button is
        // disabled while nothing is chosen.
        btnDone.setText("完成(" + selected.size() + "/" + maxCount + ")");
        btnDone.setEnabled(!selected.isEmpty());
    }

    private void done() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell when the camera is shown.
            return paths.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(MultiImageSelectorActivity.this);
            // Each cell is a third of the grid's width high, or 300 pixels before the grid has a
            // width.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (showCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍摄照片");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.parseColor("#333333"));
                camera.setTextColor(Color.WHITE);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            String path = paths.get(showCamera ? position - 1 : position);
            ImageView image = new ImageView(MultiImageSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Images load only if an image loader has been set in ConfigManager; otherwise the
            // cell stays blank.
            if (ConfigManager.getInstance().getImageLoader() != null) {
                ConfigManager.getInstance().getImageLoader().loadImage(image, path);
            }
            // Chosen pictures get a translucent blue foreground; select refreshes the grid after
            // each change so the marking follows.
            cell.setForeground(selected.contains(path) ? new android.graphics.drawable.ColorDrawable(0x66019DDD) : null);
            return cell;
        }
    }
}
