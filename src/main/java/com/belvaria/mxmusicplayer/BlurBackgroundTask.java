/*
 * Builds the blurred player background from a song's artwork in three stages. This task crops the
 * artwork to the screen's aspect ratio and blurs it. FirstBlurCallback then blurs a bottom strip
 * of the cropped image, and SecondBlurCallback combines both into a ReflectedBitmapDrawable set on
 * the activity.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import com.vallaria.musicplayer.NowPlayingActivity;

/**
 * 更新播放视图中的背景
 */
public class BlurBackgroundTask extends SimpleTask {



	final NowPlayingActivity activity;
	final Bitmap bitmap;
	final SongItem3 song;
	final int targetHeight;

	public BlurBackgroundTask(NowPlayingActivity activity, String tag, Bitmap bitmap, SongItem3 song, int targetHeight) {
		super(tag);
		this.activity 		= activity;
		this.bitmap 		= bitmap;
		this.song 			= song;
		this.targetHeight 	= targetHeight;
	}

	@Override
	public void runTask() {
		Bitmap scaledBitmap;
		int width = bitmap.getWidth();
		int height = AppUtils.getScreenHeight(activity);
		// Keeps the screen's aspect ratio at the bitmap's width. For example, a 600-pixel-wide
		// bitmap on a 1080x1920 screen gives 600*1920/1080 = 1066 with integer division;
		// multiplying first avoids losing precision.
		int scaledHeight = width * height/AppUtils.getScreenWidth(activity);
		scaledBitmap = TransformationUtils.centerCrop(null, bitmap, width, scaledHeight);

		// The cropped bitmap goes to the first callback so the next stage cuts its strip from the
		// same image.
		BlurHelper.blur(scaledBitmap, "updateBackground-nowplaying-blur1", 10, 0, new FirstBlurCallback(this, scaledBitmap));

	}




}
