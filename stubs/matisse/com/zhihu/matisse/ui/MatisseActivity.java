// Stand-in for Matisse's picker screen: lists the device's images (MediaStore), lets the user tick up to
// maxSelectable of them and returns their paths. Needs an <activity> entry in the app's manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's image file paths from MediaStore, newest first, as checkbox rows in a plain
 * ListView, unlike Matisse's thumbnail grid with albums and preview. It reads its settings from
 * SelectionCreator.current and returns only the path list extra with RESULT_OK.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private SelectionCreator spec;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        if (spec != null && spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setPadding(32, 32, 32, 32);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selected));
                finish();
            }
        });
        root.addView(done);
        ListView list = new ListView(this);
        list.setAdapter(new ImagesAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void showCount() {
        int max = spec == null ? 1 : spec.maxSelectable;
        done.setText("OK (" + selected.size() + "/" + max + ")");
    }

    private class ImagesAdapter extends BaseAdapter {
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
            final String path = paths.get(position);
            LinearLayout row = new LinearLayout(MatisseActivity.this);
            ImageView thumb = new ImageView(MatisseActivity.this);
            row.addView(thumb, new LinearLayout.LayoutParams(160, 160));
            if (spec != null && spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, 160, null, thumb, Uri.fromFile(new java.io.File(path)));
            }
            final CheckBox check = new CheckBox(MatisseActivity.this);
            check.setText(path);
            check.setChecked(selected.contains(path));
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int max = spec == null ? 1 : spec.maxSelectable;
                    if (selected.remove(path)) {
                        check.setChecked(false);
                    } else if (selected.size() < max) {
                        selected.add(path);
                    } else {
                        check.setChecked(false);
                    }
                    showCount();
                }
            });
            row.addView(check);
            return row;
        }
    }
}
