/*
 * A three-column grid of device media, with pictures and/or videos included as ConfigManager's
 * flags say. Preselected paths come from ConfigManager too, capped at its maximum count. Taps
 * toggle a path in the selected list, which drives both the cell tint and the done button, and
 * done returns the list under VideoPicker.EXTRA_SELECT_IMAGES.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.manager.ConfigManager;

/**
 * Picks pictures and/or videos of the device (as ConfigManager says) up to the maximum count;
 * "完成" returns the chosen paths under VideoPicker.EXTRA_SELECT_IMAGES.
 */
public class VideoPickerActivity extends Activity {

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Singleton settings read throughout: max count, title, media kinds, GIF filter and the image
     * loader.
     */
    private ConfigManager config;
    private Button btnDone;
    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ConfigManager.getInstance();
        // Preselection skips empty entries and the literal "drawable", and stops at the cap. With
        // a max of 3 and entries a, "", drawable, b, c, d, the result is a, b, c.
        for (String p : config.getImagePaths()) {
            if (!TextUtils.isEmpty(p) && !"drawable".equals(p) && selected.size() < config.getMaxCount()) {
                selected.add(p);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(TextUtils.isEmpty(config.getTitle()) ? "选择图片" : config.getTitle());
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
        bar.addView(btnDone);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        // There is no camera cell here, so grid positions map straight onto paths.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        load();
        updateDone();
    }

    /**
     * Pictures are queried before videos, each newest first. When both kinds are shown, all
     * pictures come ahead of all videos rather than being mixed by date.
     */
    private void load() {
        if (config.isShowImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE);
        }
        if (config.isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE);
        }
        // The grid is refreshed once, after both queries have finished.
        adapter.notifyDataSetChanged();
    }

    private void query(Uri uri, String dataColumn, String mimeColumn) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{dataColumn, mimeColumn}, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                // Rows with no path are skipped, and so are GIFs when the GIF filter is on.
                if (path == null || (config.isFilterGif() && "image/gif".equals(mime))) {
                    continue;
                }
                paths.add(path);
            }
        } catch (RuntimeException e) {
            // no media store on this device
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Selects or deselects a path; no more than the maximum count can be selected. */
    void toggle(String path) {
        // Deselecting is always allowed; adding beyond the cap only shows a toast.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.getMaxCount()) {
            Toast.makeText(this, "最多选择" + config.getMaxCount() + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // Shows the count against the cap, and is disabled while nothing is chosen.
        btnDone.setText("完成(" + selected.size() + "/" + config.getMaxCount() + ")");
        btnDone.setEnabled(!selected.isEmpty());
    }

    private void done() {
        Intent data = new Intent();
        // Returns the current selection, including any preselected paths left unchanged.
        data.putStringArrayListExtra(VideoPicker.EXTRA_SELECT_IMAGES, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep their ImageView as child 0. The height is set only when a cell
            // is first built.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(VideoPickerActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(VideoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            String path = paths.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            // Without an image loader in ConfigManager, no thumbnail is drawn.
            if (config.getImageLoader() != null) {
                config.getImageLoader().loadImage(image, path);
            }
            // The foreground is set on every bind, so a recycled cell does not keep the tint from
            // a path it showed before.
            cell.setForeground(selected.contains(path) ? new android.graphics.drawable.ColorDrawable(0x66019DDD) : null);
            return cell;
        }
    }
}
