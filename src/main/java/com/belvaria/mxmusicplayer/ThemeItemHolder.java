/*
 * Binds one theme thumbnail in a grid. The constructor derives a column count and cell size from
 * the screen once. bind sizes the preview to that cell and marks it selected when its source id
 * matches AppSettings. It then shows a built-in drawable for ids 1 and 0, a loaded image for an
 * ArtworkThemeItem, or a flat colour for a ColorThemeItem.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallaria.musicplayer.R;

public class ThemeItemHolder extends BaseItemViewHolder {

    private Context context;
    private ImageView artworkView;
    private View selectedView;
    private View previewView;
    private int columnCount;

    private int cellWidth;
    private int cellHeight;

    private SettingItem item;

    public ThemeItemHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.theme_pic_item);
        this.context = parent.getContext();
        artworkView = (ImageView) findView(R.id.artwork);
        previewView = findView(R.id.artwort_item);
        selectedView = findView(R.id.selected);
        columnCount = computeColumnCount();
        int screenHeight = AppUtils.getScreenHeight(context);
        int screenwidth = AppUtils.getScreenWidth(context);
        // The cell height scales the width by the long screen side over the short one, so each
        // cell keeps the screen's aspect ratio. Portrait 1080x1920 with 2 columns gives 540x960;
        // landscape 1920x1080 with 4 columns gives 480x853.
        cellWidth = screenwidth / columnCount;

        if (screenwidth > screenHeight) {
            // 横屏
            cellHeight = cellWidth * screenwidth / screenHeight;
        } else {
            cellHeight = cellWidth * screenHeight / screenwidth;
        }
    }

    @Override
    public void bind(ListItem item, int position) {

        this.item = (SettingItem) item;
        AppUtils.setViewHeight(previewView, cellHeight);
        AppUtils.setViewWidth(previewView, cellWidth);
        // Visibility is set both ways on every bind, so a reused cell never keeps an old selection
        // mark.
        selectedView.setVisibility(AppSettings.getThemeSelectedPic() == this.item.getSourceId() ? View.VISIBLE
                        : View.INVISIBLE);
        int sourceId = this.item.getSourceId();
        if (sourceId == 1) {
            artworkView.setImageResource(R.drawable.theme_custom_color);
        } else if (sourceId == 0) {
            artworkView.setImageResource(R.drawable.theme_custom_pic);
        } else {
            ThemeItem themeItem = this.item.getSource();           
            if (themeItem instanceof ArtworkThemeItem) {
                ArtworkLoader.loadImage(context, themeItem.getValue(), artworkView,
                        Priority.NORMAL, cellWidth, cellHeight, null, null,null);
                
            } else if (themeItem instanceof ColorThemeItem) {
                // The theme value must be an Integer colour here or the cast throws.
                artworkView.setImageDrawable(new ColorDrawable((Integer) themeItem.getValue()));
            }
        }

    }

    private int computeColumnCount() {
        int screenHeight = AppUtils.getScreenHeight(context);
        int screenwidth = AppUtils.getScreenWidth(context);
        // Portrait always uses 2 columns. Landscape rounds 2 x width / height to the nearest whole
        // number, so 1920x1080 gives (3840 + 540) / 1080 = 4.
        return screenwidth > screenHeight ? (2*screenwidth + screenHeight/2)/screenHeight : 2;
    }

    @Override
    public void recycle() {
    }

}
