/*
 * Glide target that hands a loaded Bitmap, or a fallback, to an ArtworkCallback. Before calling
 * back, both paths check that the view, if any, still carries the tag this request started with.
 * Results arriving after the view was reused for another song are therefore dropped. When no real
 * bitmap arrives, the fallback resource is decoded if its id is positive; otherwise the callback
 * receives null.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vallaria.musicplayer.R;

final class ArtworkTarget extends SimpleTarget<Bitmap> {
    final ArtworkCallback callback;
    final ImageView view;
    final int tagId;
    final int fallbackResId;
    final Context context;

    ArtworkTarget(ArtworkCallback callback, ImageView view, int tagId,
            int fallbackRes, Context context) {
        this.callback = callback;
        this.view = view;
        this.tagId = tagId;
        this.fallbackResId = fallbackRes;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // 检查Target
        if (callback == null
                || (view != null && !view.getTag(R.id.glide_tag_id).equals(tagId))) {
            // A null callback or a tag mismatch means no one wants this result, so nothing is
            // delivered.
            return;
        }

        Bitmap bitmap;
        if (resource != null) {
            bitmap = resource;
        } else {
            if (fallbackResId > 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        fallbackResId);
            } else {
                bitmap = null;
            }
        }
        // The flag is true only when Glide delivered a bitmap, false when the fallback or null is
        // passed.
        callback.onArtworkReady(bitmap, glideAnimation, resource != null);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // 检查Target
        if (callback != null
                && (view == null || view.getTag(R.id.glide_tag_id).equals(tagId))) {
            Bitmap bitmap;
            if (fallbackResId > 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        fallbackResId);
            } else {
                bitmap = null;
            }
            // A failure always reports false and no animation.
            callback.onArtworkReady(bitmap, null, false);
        }
        // The base handling runs even when the callback was skipped.
        super.onLoadFailed(e, errorDrawable);
    }
}
