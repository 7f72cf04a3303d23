/*
 * Theme picker that lists every theme from ThemeManager as a SettingItem in a grid and marks the
 * one whose source id equals the saved selection. Item clicks go to ThemeItemClickListener. The
 * static helpers expose applyTheme, showColorDialog, pickImage and the selection index to outside
 * classes. Artwork themes and picked images are edited in ThemePicActivity under request code 2,
 * and on success this activity posts a ThemeChangedEvent and moves the selection mark.
 * selectedIndex is the row currently marked, and pendingIndex is the row that becomes marked if
 * the editor returns RESULT_OK.
 */
package com.vallaria.musicplayer.theme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.ArtworkThemeItem;
import com.belvaria.mxmusicplayer.BaseActionBarActivity;
import com.belvaria.mxmusicplayer.CloseClickListener2;
import com.belvaria.mxmusicplayer.ColorPickerView;
import com.belvaria.mxmusicplayer.ThemeChangedEvent;
import com.belvaria.mxmusicplayer.DialogBuilder;
import com.belvaria.mxmusicplayer.AppEventBus;
import com.belvaria.mxmusicplayer.MusicItemAdapter;
import com.belvaria.mxmusicplayer.PlaybackController2;
import com.belvaria.mxmusicplayer.SettingItem;
import com.belvaria.mxmusicplayer.ThemeColorApplyCallback;
import com.belvaria.mxmusicplayer.ThemeConfirmListener;
import com.belvaria.mxmusicplayer.ThemeDialogCancelListener;
import com.belvaria.mxmusicplayer.ThemeItem;
import com.belvaria.mxmusicplayer.ThemeItemClickListener;
import com.belvaria.mxmusicplayer.ThemeManager;
import com.belvaria.mxmusicplayer.ToastUtil;
import com.belvaria.mxmusicplayer.UriUtils;
import com.vallaria.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseActionBarActivity {
    private RecyclerView recyclerView;
    private MusicItemAdapter adapter;
    private int selectedIndex = 0;
    private int pendingIndex = 0;


    private AdapterView.OnItemClickListener itemClickListener = new ThemeItemClickListener(this);
    private View.OnClickListener actionBarClickListener = new CloseClickListener2(this);

    public static int setSelectedIndex(ThemeActivity so, int v) {
        return so.selectedIndex = v;
    }

    public static MusicItemAdapter getAdapter(ThemeActivity so) {
        return so.adapter;
    }

    public static void applyThemeFrom(ThemeActivity so, ThemeItem themeItem, int position) {
        so.applyTheme(themeItem, position);
    }

    public static void showColorDialogFrom(ThemeActivity so, Integer color) {
        so.showColorDialog(color);
    }

    public static void pickImageFrom(ThemeActivity so, String title) {
        so.pickImage(title);
    }

    public static int getSelectedIndex(ThemeActivity so) {
        return so.selectedIndex;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra("fullscreen_content", false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNightMode(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        int columnCount = computeColumnCount(this);
        // Vertical grid, not reversed (1 is RecyclerView's vertical orientation constant), using
        // the column count from computeColumnCount.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MusicItemAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);

        titleActionBar.setTitleText(R.string.theme);
        titleActionBar.setHomeClickListener(actionBarClickListener);

        List list = new ArrayList<>();
        final int selectedResourceId = AppSettings.getThemeSelectedPic();
        final List<ThemeItem> themes = ThemeManager.getThemeItems();
        // If no theme matches the saved source id, no item is marked selected and selectedIndex
        // keeps its default of 0.
        for (int i = 0, size = themes.size(); i < size; i++) {
            ThemeItem themeItem = themes.get(i);
            SettingItem settingItem = new SettingItem(themeItem);
            list.add(settingItem);
            boolean selected = selectedResourceId == settingItem.getSourceId();
            if (selected) selectedIndex = i;
            settingItem.setSelected(selected);
        }
        adapter.setItems(list);
    }

    private int computeColumnCount(Context context) {
        // Portrait and square screens get 2 columns. In landscape the count is 2·width/height
        // rounded to the nearest whole number: 1920×1080 gives (3840 + 540) / 1080 = 4.
        int screenHeight = AppUtils.getScreenHeight(context);
        int width = AppUtils.getScreenWidth(context);
        int columnCount = 2;
        if (width > screenHeight) {
            columnCount = (2 * width + screenHeight / 2) / screenHeight;
        }
        return columnCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the image picker started by pickImage. Its result is converted to a file
        // Uri, and only a Uri with a non-empty path is opened in ThemePicActivity as theme id 0
        // with that path string.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = UriUtils.getFileUri(this, data.getData());
                if (uri != null && !AppUtils.isNullOrEmpty(uri.getPath())) {
                    String path = uri.getPath();
                    // A picked picture is always tied to list position 0.
                    pendingIndex = 0;
                    ThemePicActivity.start(this, 0, path, 2);
                }
            }
        } else if (requestCode == 2) {
            // Request 2 is the ThemePicActivity editor. The old row is refreshed before
            // selectedIndex is overwritten, so both the previous and the new row redraw. A
            // cancelled edit leaves the selection unchanged.
            if (resultCode == RESULT_OK) {
                AppEventBus.getInstance().post(new ThemeChangedEvent());
                adapter.notifyItemChanged(pendingIndex);
                adapter.notifyItemChanged(selectedIndex);
                selectedIndex = pendingIndex;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void pickImage(String title) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Checks that some app can handle the GET_CONTENT intent. If none can, a toast is shown
        // instead, because startActivityForResult would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.makeText(R.string.toast_not_find_your_album, Toast.LENGTH_SHORT).show();
        }
    }

    private void showColorDialog(Integer defaultColor) {
        // The picker starts at the given colour, and the same view is passed to the confirm
        // listener so it can read the chosen colour.
        ColorPickerView colorPickerView = new ColorPickerView(this);
        colorPickerView.setColor(defaultColor);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setTitle(R.string.custom_theme_color);
        dialogBuilder.setView(colorPickerView, false);
        dialogBuilder.setPositiveText(R.string.ok);
        dialogBuilder.setNegativeText(R.string.cancel);
        dialogBuilder.setPositiveListener(new ThemeConfirmListener(this, colorPickerView));
        dialogBuilder.setNegativeListener(new ThemeDialogCancelListener(this));
        dialogBuilder.show();
    }

    private void applyTheme(ThemeItem themeItem, int position) {
        // Artwork themes are not applied here: their position waits in pendingIndex until the
        // editor returns RESULT_OK. Other themes save their type as the selection at once and load
        // through ThemeManager, with the callback carrying the position.
        if (themeItem instanceof ArtworkThemeItem) {
            pendingIndex = position;
            ThemePicActivity.start(this, themeItem.getType(), themeItem.getValue(), 2);
        } else {
            AppSettings.setThemeSelectedPic(themeItem.getType());
            ThemeManager.loadTheme(this, new ThemeColorApplyCallback(this, position));
        }
    }

    @Override
    public void onPlayServiceBound(PlaybackController2 binder) {

    }
}
