/*
 * Robolectric tests that add an ID3 picture to WAV songs, then check that the artwork reaches the
 * song list, the mini player, and the now-playing and lock screens, with a blurred copy behind the
 * last two. embedPicture writes the picture into the file, and the PictureRetriever shadow reads
 * it back for the app's retriever calls. Theme tests click through ThemeActivity, its colour
 * dialog and ThemePicActivity, then read the background ImageView tagged tag_background to see the
 * colour or bitmap and its alpha mask. After Jobs.newProcess they start the app again to check
 * that the choice was stored. Screens are reached only by Jobs following each started activity in
 * turn.
 */
package com.vallaria.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belvaria.mxmusicplayer.AppSettings;
import com.belvaria.mxmusicplayer.ArtworkThemeItem;
import com.belvaria.mxmusicplayer.BlurHelper;
import com.belvaria.mxmusicplayer.CircleImageView;
import com.belvaria.mxmusicplayer.ColorThemeItem;
import com.belvaria.mxmusicplayer.ReflectedBitmapDrawable;
import com.belvaria.mxmusicplayer.ThemeItem;
import com.belvaria.mxmusicplayer.ThemeManager;
import com.bumptech.glide.request.Request;
import com.vallaria.musicplayer.lockscreen.MusicLockScreenActivity;
import com.vallaria.musicplayer.main.MainActivity;
import com.vallaria.musicplayer.theme.ThemeActivity;
import com.vallaria.musicplayer.theme.ThemePicActivity;
import com.vallaria.musicplayer.widget.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

/** Artwork (lists, mini player, now-playing and lock screens), blurred backgrounds and themes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ArtworkThemeTest.PictureRetriever.class)
public class ArtworkThemeTest {
    /**
     * One opaque colour used for every embedded and gallery picture, so each screen's check
     * compares its centre pixel against a single known value.
     */
    private static final int PICTURE_COLOR = Color.rgb(200, 40, 40);

    /** The device's tag reader, which Robolectric lacks: finds the ID3 APIC frame in the song's file. */
    @Implements(MediaMetadataRetriever.class)
    public static class PictureRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Kept from setDataSource because getEmbeddedPicture reads the song file itself rather
         * than asking the base shadow.
         */
        private String path;

        @Override
        @Implementation
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        /**
         * Scans for the first "ID3" byte sequence and walks its frames until an APIC frame is
         * found, returning only the picture bytes; returns null when no such tag exists. The RIFF
         * chunk id written by embedPicture is lowercase "id3 ", so the scan skips it and lands on
         * the tag header inside the chunk.
         */
        @Implementation
        protected byte[] getEmbeddedPicture() throws IOException {
            byte[] file = Files.readAllBytes(new File(path).toPath());
            for (int at = 0; at + 10 < file.length; at++) {
                if (file[at] == 'I' && file[at + 1] == 'D' && file[at + 2] == '3') {
                    // Skips the 10-byte tag header (magic, version, flags, size) and starts at the
                    // first frame header.
                    ByteBuffer tag = ByteBuffer.wrap(file, at + 10, file.length - at - 10);
                    while (tag.remaining() > 10) {
                        byte[] id = new byte[4];
                        tag.get(id);
                        // Frame size is read as a plain big-endian int, matching the putInt(frame)
                        // in embedPicture, unlike the 7-bit tag size in the header.
                        int size = tag.getInt();
                        // Frame flags are not used.
                        tag.getShort();
                        if (!"APIC".equals(new String(id, "ISO-8859-1"))) {
                            tag.position(tag.position() + size);
                            continue;
                        }
                        // The frame's end is fixed before the variable-length fields are consumed,
                        // so the picture length is whatever remains after them.
                        int end = tag.position() + size;
                        // Consumes the text-encoding byte, then the zero-terminated MIME type, the
                        // picture-type byte and the zero-terminated description, in the order
                        // embedPicture writes them in head.
                        tag.get();
                        while (tag.get() != 0) { }
                        tag.get();
                        while (tag.get() != 0) { }
                        byte[] picture = new byte[end - tag.position()];
                        tag.get(picture);
                        return picture;
                    }
                }
            }
            return null;
        }
    }

    /** Adds an "id3 " chunk with an APIC frame (a PNG of the given colour) to the WAV file. */
    static void embedPicture(File wav, int color) throws IOException {
        // A 16x16 bitmap of one colour, so any pixel the app samples after scaling or cropping
        // still equals the colour.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // APIC fields before the image data: encoding byte 0, the MIME type with its terminator, a
        // picture-type byte, and an empty description that is only its terminator, 13 bytes in
        // all.
        byte[] head = "\0image/png\0\3\0".getBytes("ISO-8859-1");
        // Frame body length; for a PNG of, say, 100 bytes this is 113.
        int frame = head.length + png.size();
        // 8 bytes of RIFF chunk header, 10 of ID3 tag header, 10 of APIC frame header, then the
        // frame body.
        ByteBuffer id3 = ByteBuffer.allocate(8 + 10 + 10 + frame);
        // RIFF chunk sizes are little-endian, hence reverseBytes; the chunk holds the tag header,
        // frame header and body, so 20 + frame.
        id3.put("id3 ".getBytes("ISO-8859-1")).putInt(Integer.reverseBytes(20 + frame));
        // ID3 version 3, revision 0, no flags.
        id3.put("ID3".getBytes("ISO-8859-1")).put((byte) 3).put((byte) 0).put((byte) 0);
        int size = 10 + frame;
        // The tag size excludes its own header and is written as four 7-bit bytes; 123 (for the
        // example above) fits in the last byte as 0x7b with the other three zero.
        id3.put((byte) (size >> 21 & 0x7f)).put((byte) (size >> 14 & 0x7f)).put((byte) (size >> 7 & 0x7f)).put((byte) (size & 0x7f));
        id3.put("APIC".getBytes("ISO-8859-1")).putInt(frame).putShort((short) 0).put(head).put(png.toByteArray());
        // Appends the chunk at the end of the file, then rewrites the RIFF size at offset 4, which
        // counts everything after the first 8 bytes, again little-endian.
        try (RandomAccessFile out = new RandomAccessFile(wav, "rw")) {
            out.seek(out.length());
            out.write(id3.array());
            out.seek(4);
            out.writeInt(Integer.reverseBytes((int) out.length() - 8));
        }
    }

    /** As a new process: the theme held in memory is gone, so the start loads it again (ThemeManager.loadTheme). */
    @Before
    public void newProcess() throws Exception {
        Jobs.newProcess();
    }

    /**
     * Launches through the whole launcher path so the theme is loaded the way a cold start loads
     * it.
     */
    private static MainActivity start() throws Exception {
        return (MainActivity) Jobs.launchToMain();
    }

    /** The artwork view in the list row that shows the title. */
    private static ImageView rowArtwork(Activity activity, String title) throws Exception {
        // Rows fill in after songs load on worker threads, so the title is awaited before
        // searching.
        Jobs.waitFor(() -> Jobs.findText(activity.getWindow().getDecorView(), title) != null);
        // Climbs from the title's TextView through its parents until one of them holds a view with
        // id artwork, which identifies the row.
        for (View row = Jobs.findText(activity.getWindow().getDecorView(), title); row != null; row = (View) row.getParent()) {
            View artwork = row.findViewById(R.id.artwork);
            if (artwork instanceof ImageView) {
                return (ImageView) artwork;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The colour at the centre of what the view draws. */
    private static int centre(View view) {
        // Draws the view into a bitmap of its own size, so the pixel reflects what the view
        // renders, including scaling, rather than the drawable's source.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static boolean done(ImageView view) {
        // The view's tag holds the Glide request that loads its artwork; a failed request also
        // counts as finished, so the placeholder case does not hang.
        Request request = (Request) view.getTag();
        return request.isComplete() || request.isFailed();
    }

    @Test
    public void listArtworkFromEmbeddedPictureElsePlaceholder() throws Exception {
        MediaHost.install();
        embedPicture(MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000), PICTURE_COLOR);
        MediaHost.song("Harbour", "The Lanterns", "Roads", 200000);
        MainActivity main = start();
        ImageView withPicture = rowArtwork(main, "Morning Light");
        ImageView without = rowArtwork(main, "Harbour");
        Jobs.waitFor(() -> done(withPicture) && done(without));
        assertEquals(PICTURE_COLOR, centre(withPicture));
        // A song with no picture gets the default_artwork resource rather than an empty view.
        assertEquals(R.drawable.default_artwork, shadowOf(without.getDrawable()).getCreatedFromResId());
    }

    /** The mini player's round artwork in the action bar. */
    private static CircleImageView roundArtwork(View view) {
        // Depth-first search returning the first CircleImageView under the view, or null if there
        // is none.
        if (view instanceof CircleImageView) {
            return (CircleImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CircleImageView found = roundArtwork(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour at the centre of the round artwork view's frame. */
    private static int artworkCentre(CircleImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // drawFrame is called directly with true rather than draw, to render the round image into
        // the bitmap.
        view.drawFrame(new Canvas(bitmap), true);
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The blurred background a screen shows, with its mask colour, once it has one. */
    private static LayerDrawable blurredBackground(Activity activity) {
        // The background ImageView is found by its tag. A TransitionDrawable's layer 1 is the
        // image being faded in; the result is null until that layer is a blurred
        // ReflectedBitmapDrawable, which is what the tests wait on.
        Drawable d = ((ImageView) activity.getWindow().getDecorView().findViewWithTag("tag_background")).getDrawable();
        if (d instanceof TransitionDrawable) {
            LayerDrawable layers = (LayerDrawable) ((TransitionDrawable) d).getDrawable(1);
            if (layers.getDrawable(0) instanceof ReflectedBitmapDrawable) {
                return layers;
            }
        }
        return null;
    }

    private static void assertBlurredArtwork(Activity screen) {
        LayerDrawable background = blurredBackground(screen);
        // Layer 0 is the blurred artwork, layer 1 the mask colour drawn over it.
        Bitmap blurred = ((ReflectedBitmapDrawable) background.getDrawable(0)).getBitmap();
        Bitmap expected = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        expected.eraseColor(PICTURE_COLOR);
        // The expected colour is passed through RGB_565 to match the blurred bitmap's precision;
        // blurring a single-colour picture leaves its centre the same colour.
        assertEquals(expected.copy(Bitmap.Config.RGB_565, false).getPixel(0, 0), blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        assertEquals(screen.getResources().getColor(R.color.common_mask_color), ((ColorDrawable) background.getDrawable(1)).getColor());
    }

    @Test
    public void miniPlayerNowPlayingAndLockScreenShowArtworkOnBlurredBackground() throws Exception {
        MediaHost.install();
        embedPicture(MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000), PICTURE_COLOR);
        MainActivity main = start();
        Jobs.waitFor(() -> Jobs.findText(main.getWindow().getDecorView(), "Morning Light") != null);
        View row = Jobs.findText(main.getWindow().getDecorView(), "Morning Light");
        // The row's click listener sits on an ancestor of the title text, so parents are climbed
        // until one has it.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Starting a song makes the mini player show its artwork, which then leads to the
        // now-playing screen.
        row.performClick();
        CircleImageView miniArtwork = roundArtwork(main.getWindow().getDecorView());
        Jobs.waitFor(() -> artworkCentre(miniArtwork) == PICTURE_COLOR);

        miniArtwork.performClick();
        NowPlayingActivity playing = (NowPlayingActivity) Jobs.follow(main);
        Jobs.waitFor(() -> blurredBackground(playing) != null);
        assertEquals(PICTURE_COLOR, artworkCentre(NowPlayingActivity.getDisplayedArtwork(playing)));
        assertBlurredArtwork(playing);

        // A screen-off broadcast makes the app start its lock screen from the now-playing
        // activity, which is then followed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        MusicLockScreenActivity lock = (MusicLockScreenActivity) Jobs.follow(playing);
        Jobs.waitFor(() -> blurredBackground(lock) != null);
        assertEquals(PICTURE_COLOR, artworkCentre(MusicLockScreenActivity.getDisplayedArtwork(lock)));
        assertBlurredArtwork(lock);
    }

    private static ThemeActivity openThemes(MainActivity main) throws Exception {
        main.findViewById(R.id.theme).performClick();
        return (ThemeActivity) Jobs.follow(main);
    }

    private static View themeItem(ThemeActivity themes, int position) throws Exception {
        RecyclerView list = themes.findViewById(R.id.recycleview);
        // Scrolling first makes the RecyclerView bind a holder for positions beyond the first
        // screen.
        list.scrollToPosition(position);
        Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The theme drawable that the screen's background shows (under its alpha mask). */
    private static Drawable shown(Activity activity) {
        // Unwraps the transition (its new layer) and then the mask layer list, leaving the colour
        // or bitmap drawable itself; other drawables are returned as they are.
        Drawable d = ((ImageView) activity.getWindow().getDecorView().findViewWithTag("tag_background")).getDrawable();
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        return d instanceof LayerDrawable ? ((LayerDrawable) d).getDrawable(0) : d;
    }

    private static int shownColour(Activity activity) {
        Drawable d = shown(activity);
        // Zero stands for "not a colour theme" so a wait on a real colour keeps looping.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    @Test
    public void presetColourThemeAppliedKeptAndRepaints() throws Exception {
        MediaHost.install();
        MainActivity main = start();
        ThemeActivity themes = openThemes(main);
        // Position 6 in the theme list is id 1005 (see themeItemIds), the preset shown in
        // default_theme_color5.
        themeItem(themes, 6).performClick();
        int colour = main.getResources().getColor(R.color.default_theme_color5);
        // Both the main screen and the theme screen repaint; the main one updates only after the
        // change is delivered, so it is awaited.
        Jobs.waitFor(() -> shownColour(main) == colour);
        assertEquals(colour, shownColour(themes));
        assertEquals(1005, AppSettings.getThemeSelectedPic());
        // A fresh process reloads the stored theme, showing that the choice was persisted rather
        // than only held in memory.
        Jobs.newProcess();
        assertEquals(colour, shownColour(start()));
    }

    @Test
    public void customColourFromPickerAppliedKeptAndRepaints() throws Exception {
        MediaHost.install();
        MainActivity main = start();
        ThemeActivity themes = openThemes(main);
        // Position 1 is the custom-colour item (id 1), which opens the picker dialog.
        themeItem(themes, 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.color_picker);
        Jobs.waitFor(() -> picker.getWidth() > 0);
        int left = main.getResources().getDimensionPixelSize(R.dimen.common_dimens_20dp);
        // The bar is padded by 20dp on each side; x is one third of the way along what remains,
        // which the assertions below expect to be a hue near 120 degrees.
        float x = left + (picker.getWidth() - 2 * left) / 3f;
        // Down and up at the same point pick one colour; y = 5 stays inside the bar.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> shownColour(main) == AppSettings.getThemeSelectedColor());
        float[] hsv = new float[3];
        Color.colorToHSV(AppSettings.getThemeSelectedColor(), hsv);
        // Hue within 2 degrees of 120, allowing for pixel rounding of the touch position.
        assertEquals(120, hsv[0], 2);
        assertEquals(1, AppSettings.getThemeSelectedPic());
        assertEquals(AppSettings.getThemeSelectedColor(), shownColour(themes));
        Jobs.newProcess();
        assertEquals(AppSettings.getThemeSelectedColor(), shownColour(start()));
    }

    /** Follows to ThemePicActivity, waits for its picture, sets the alpha and blur bars and saves; the result returns. */
    private static void adjustAndSave(ThemeActivity themes, int alpha, int blur) throws Exception {
        ThemePicActivity pic = (ThemePicActivity) Jobs.follow(themes);
        ImageView picture = pic.findViewById(R.id.pic_show);
        Jobs.waitFor(() -> picture.getDrawable() != null);
        Drawable sharp = picture.getDrawable();
        View preview = pic.findViewById(R.id.imageContainer);
        Bitmap shown = ((BitmapDrawable) sharp).getBitmap();
        // Centre colour of the preview before any change, used as the base for the darkening
        // check.
        int plain = centre(preview);
        assertEquals("darkness 0 shows the picture as it is", shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), plain);
        ((SeekBar) pic.findViewById(R.id.alpha_degree)).setProgress(alpha);
        ((SeekBar) pic.findViewById(R.id.blur_degree)).setProgress(blur);
        // The preview's drawable is replaced once the blur is applied, so the old drawable's
        // identity marks completion.
        Jobs.waitFor(() -> picture.getDrawable() != sharp);
        int dark = centre(preview);
        // Shifts 0, 8 and 16 test the blue, green and red channels; each should scale by (255 -
        // alpha) / 255, so with alpha 120 a channel of 200 becomes about 106, within 2.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals("the preview darkens", (plain >> shift & 0xff) * (255 - alpha) / 255f, dark >> shift & 0xff, 2);
        }
        pic.findViewById(R.id.confirm).performClick();
        assertTrue(pic.isFinishing());
        // The activity was started for a result; the shadow's result is passed back to the theme
        // screen by hand, using the picture screen's intent as the request.
        shadowOf(themes).receiveResult(pic.getIntent(), shadowOf(pic).getResultCode(), null);
    }

    private static int maskOf(Activity activity) {
        Drawable d = ((ImageView) activity.getWindow().getDecorView().findViewWithTag("tag_background")).getDrawable();
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        // Layer 1 of the mask layer list is the ColorDrawable whose alpha carries the darkness;
        // with black, 120 << 24 is 0x78000000.
        return ((ColorDrawable) ((LayerDrawable) d).getDrawable(1)).getColor();
    }

    @Test
    public void presetPictureCancelledThenAdjustedSavedKeptAndRepaints() throws Exception {
        MediaHost.install();
        MainActivity main = start();
        ThemeActivity themes = openThemes(main);
        Drawable before = shown(main);
        // Position 4 is id 1003; cancelling its editor must leave the earlier selection, 1001, in
        // place.
        themeItem(themes, 4).performClick();
        ThemePicActivity cancelled = (ThemePicActivity) Jobs.follow(themes);
        cancelled.findViewById(R.id.home).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertEquals(1001, AppSettings.getThemeSelectedPic());

        // Position 3 is id 1002, which is then adjusted to alpha 120 and blur 30 and saved.
        themeItem(themes, 3).performClick();
        adjustAndSave(themes, 120, 30);
        // The shown drawable must be a new one and carry the saved mask before the main screen
        // counts as repainted.
        Jobs.waitFor(() -> shown(main) != before && maskOf(main) == 120 << 24);
        assertTrue(shown(main) instanceof BitmapDrawable);
        assertEquals(120 << 24, maskOf(themes));
        assertEquals(1002, AppSettings.getThemeSelectedPic());
        assertEquals(30, AppSettings.getThemePicBlurRadius());
        Jobs.newProcess();
        MainActivity again = start();
        assertTrue(shown(again) instanceof BitmapDrawable);
        assertEquals(120 << 24, maskOf(again));
    }

    @Test
    public void customPictureFromGalleryAdjustedSavedKeptAndRepaints() throws Exception {
        MediaHost.install();
        // The gallery picture is a real PNG file, registered in MediaStore so the returned content
        // URI resolves to its path.
        File png = new File(Environment.getExternalStorageDirectory(), "Pictures/sky.png");
        png.getParentFile().mkdirs();
        Bitmap sky = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        sky.eraseColor(PICTURE_COLOR);
        try (FileOutputStream out = new FileOutputStream(png)) {
            sky.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, png.getAbsolutePath());
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        MainActivity main = start();
        ThemeActivity themes = openThemes(main);

        // Position 0 is the custom picture item (id 0), which asks another app for an image.
        themeItem(themes, 0).performClick();
        Intent pick = shadowOf(themes).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked URI is returned as the gallery would; the theme screen then starts its
        // picture editor, followed in adjustAndSave.
        shadowOf(themes).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        adjustAndSave(themes, 60, 20);
        Jobs.waitFor(() -> shown(main) instanceof BitmapDrawable && maskOf(main) == 60 << 24
                && ((BitmapDrawable) shown(main)).getBitmap().getPixel(10, 10) == PICTURE_COLOR);
        assertEquals(png.getAbsolutePath(), AppSettings.getThemeCustomPicPath());
        assertEquals(0, AppSettings.getThemeSelectedPic());
        Jobs.newProcess();
        Bitmap kept = ((BitmapDrawable) shown(start())).getBitmap();
        assertEquals(PICTURE_COLOR, kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2));
    }

    @Test
    public void blurRadiusBounds() throws Exception {
        // A 400x4 strip, black on the left half and white on the right, so any blur changes the
        // pixels near the edge.
        Bitmap edge = Bitmap.createBitmap(400, 4, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.BLACK);
        for (int x = 200; x < 400; x++) {
            for (int y = 0; y < 4; y++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        int[] radii = {0, 25, 100, 250};
        Bitmap[] blurred = new Bitmap[radii.length];
        for (int i = 0; i < radii.length; i++) {
            // A final copy of the index for the callback, which fills one slot per radius when its
            // blur finishes.
            final int at = i;
            BlurHelper.blur(edge, "blur-" + i, radii[i], 0, bitmap -> blurred[at] = bitmap);
        }
        // Callbacks can arrive in any order, so all four slots are awaited.
        Jobs.waitFor(() -> blurred[0] != null && blurred[1] != null && blurred[2] != null && blurred[3] != null);
        assertTrue("radius 0 keeps the picture", blurred[0].sameAs(edge));
        assertFalse("radii above RenderScript's 25 blur further", blurred[1].sameAs(blurred[2]));
        assertTrue("radii above 100 are 100", blurred[2].sameAs(blurred[3]));
    }

    @Test
    public void alphaMaskOnlyForPictureThemes() {
        // Picture themes should use this stored alpha; colour themes ignore it.
        AppSettings.setThemePicAlpha(120);
        // Pairs of theme id and expected mask alpha: colour themes 1, 1005 and 1008 get 34, while
        // picture themes 1002 and 0 and the unknown id 4242 get the stored 120.
        int[][] maskByTheme = {{1, 34}, {1005, 34}, {1008, 34}, {1002, 120}, {0, 120}, {4242, 120}};
        for (int[] theme : maskByTheme) {
            AppSettings.setThemeSelectedPic(theme[0]);
            assertEquals("theme " + theme[0], theme[1] << 24, ThemeManager.getThemeAlphaMask());
        }
    }

    @Test
    public void themeItemIdsAndKinds() {
        AppSettings.setThemeCustomPicPath("/sdcard/Pictures/sky.png");
        AppSettings.setThemeSelectedColor(0xFF112233);
        List<ThemeItem> items = ThemeManager.getThemeItems();
        // Expected order: the custom picture, the custom colour, then presets 1001 to 1008.
        int[] ids = {0, 1, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008};
        assertEquals(ids.length, items.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], items.get(i).getType());
            // Ids 0 and 1001 to 1004 are picture themes; 1 and 1005 to 1008 are colour themes.
            boolean picture = ids[i] == 0 || (ids[i] > 1000 && ids[i] < 1005);
            assertEquals("item " + ids[i], picture, items.get(i) instanceof ArtworkThemeItem);
            assertEquals("item " + ids[i], !picture, items.get(i) instanceof ColorThemeItem);
        }
        // The two custom items carry the stored path and colour as their values.
        assertEquals("/sdcard/Pictures/sky.png", items.get(0).getValue());
        assertEquals(0xFF112233, items.get(1).getValue());
        // An unknown id resolves to the custom picture item, type 0.
        assertEquals(0, ThemeManager.findThemeItem(4242).getType());
    }
}
