/*
 * Starts Glide loads of artwork and other images, either straight into an ImageView or, when a
 * SimpleTarget holder is given, as a Bitmap delivered to that holder. loadArtwork and
 * loadArtworkWithCallback both funnel into loadImage. The second tags the view with the song's
 * hash code so ArtworkTarget can drop results for a view that has since been given another song. A
 * null or destroyed context skips the load. Otherwise the request uses RESULT disk caching with
 * the memory cache left on, and any exception thrown while building it is logged and swallowed.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Priority;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.vallaria.musicplayer.R;

public class ArtworkLoader {

// ------------------------------------------------------------------------------------------------
// load song artwork

	/**
	 * 加载专辑/歌手图, 占位图为默认图
	 * @param target 图片的目标ImageView
	 * @param priority 加载优先级
	 * @param fullSize 图片的宽高
	 */
	public static void loadArtwork(
            Context context,
			MediaItem mediaItem,
			ImageView target,
			Priority priority,
			int fullSize) {
		// Null inputs return quietly and the view keeps whatever it showed before.
		if (context == null || mediaItem == null || target == null) {
			return;
		}

        // The default artwork is used as placeholder; no error drawable or holder is passed, so
        // loadImage takes the ImageView path.
        Drawable fallback = context.getResources().getDrawable(
                R.drawable.default_artwork);
        loadImage(context, mediaItem, target,
                priority, fullSize, fullSize, fallback, null, null);
	}

	/**
	 * 异步加载专辑图片, 返回的Bitmap可以是null
	 * @param fullSize 图片的宽高
	 * @param defaultRes 空图时显示的图片资源
	 */
	public static void loadArtworkWithCallback(
            Context context,
            MediaItem song,
			ImageView target,
			int defaultRes,
			Priority priority,
			int fullSize,

		    ArtworkCallback callback) {
		// A null callback returns early because results reach the caller only through it; target
		// may be null, in which case ArtworkTarget makes no tag check.
		if (song == null || callback == null) {
			return;
		}

		// The song's hash code is the request identity: ArtworkTarget compares it with the view
		// tag and drops the result once the view has been retagged.
		int tagId = song.hashCode();
		if (target != null) {
			target.setTag(R.id.glide_tag_id, tagId);
            // A positive defaultRes is shown at once while the load runs; zero or less leaves the
            // view unchanged.
            if (defaultRes > 0) {
                target.setImageResource(defaultRes);
            }
		}
		ArtworkTarget holder = new ArtworkTarget(callback, target, tagId, defaultRes, context);
		// Passing a holder selects the Bitmap path, so target here only carries the tag and is not
		// handed to Glide.
		loadImage(context, song, target, priority, fullSize, fullSize, null, null, holder);
	}
	
	/**
	 * 磁盘缓存策略为RESULT
	 * @param target holder为空时图片的目标ImageView
	 */
	public static void loadImage(Context context, Object path, ImageView target,
			Priority priority, int imgWidth, int imgHeight,
			Drawable placeholder,
			Drawable errorDrawable, SimpleTarget<Bitmap> holder) {
		// Glide.with is never reached for a null or destroyed context.
		if (isInvalidContext(context)) {
			return;
		}
		
		try {
			// With a holder the result is decoded as a Bitmap and given to the holder; placeholder
			// and errorDrawable are ignored on this path.
			if (holder != null) {
				BitmapRequestBuilder<Object, Bitmap> builder= Glide.with(context)
						.load(path).asBitmap();
				builder.priority(priority)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .skipMemoryCache(false);
                // Size is overridden only when both sides are positive, e.g. 0 by 300 keeps
                // Glide's own sizing.
                if (imgWidth > 0 && imgHeight > 0) {
                    builder.override(imgWidth, imgHeight);
                }
				builder.into(holder);
			} else {
				DrawableRequestBuilder<Object> builder = Glide.with(context)
						.load(path);
				// dontAnimate makes the drawable appear in the view without Glide's transition
				// animation.
				builder.priority(priority)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(false)
						.dontAnimate();
				if (imgWidth > 0 && imgHeight > 0) {
					builder.override(imgWidth, imgHeight);
				}
				if (placeholder != null) {

                    builder.placeholder(placeholder);
				}
				if (errorDrawable != null) {
					builder.error(errorDrawable);
				}
				builder.into(target);
			}
		} catch (Exception e) {
			// The caller gets no signal that the request failed to start.
			Logger.error("GlideWrapper", "load error " + e.getMessage());
		}
	}

	private static boolean isInvalidContext(Context context) {
		if (context == null) {
			return true;
		}

		// isDestroyed exists from API 17, so on older devices only the null check applies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (context instanceof MusicHost || context instanceof Activity)) {
			Activity activity = (Activity)context;
			if (activity.isDestroyed()) {
				return true;
			}
		}
		
		return false;
	}
}
