/*
 * Launches the app the way the home screen does, with three songs in the fake media store. It
 * checks that the redirect screen leads to the splash and the splash to the main screen, and that
 * the splash is finishing once the main screen is up. It then prints the main screen's texts and
 * saves a drawing of its window as a PNG.
 */
package com.vallaria.musicplayer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vallaria.musicplayer.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the launcher's intent walks through the splash to the main screen, printed and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherReachesMainScreen() throws Exception {
        // Starts from the state Jobs.newProcess sets up, so nothing from an earlier test is
        // carried over.
        Jobs.newProcess();
        MediaHost.install();
        MediaHost.song("Morning Light", "Ada Rivers", "First Songs", 180000);
        MediaHost.song("Harbour", "Ada Rivers", "First Songs", 200000);
        MediaHost.song("Northern Road", "The Lanterns", "Roads", 240000);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity redirect = Robolectric.buildActivity(RedirectionActivity.class, launch).setup().get();
        Activity splash = Jobs.follow(redirect);
        assertTrue(splash instanceof StartUpActivity);
        Activity main = Jobs.follow(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());

        System.out.println("resumed activity: " + main.getClass().getName());
        System.out.println("visible texts: " + Jobs.visibleTexts(main));
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory, and the target folder
        // must exist or FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
