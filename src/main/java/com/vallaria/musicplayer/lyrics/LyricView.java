/*
 * setSong fills two parallel lists, times and lines, sorted by time, and resets the current index.
 * setProgress turns a playback position into that index, and onDraw stacks the lines around the
 * view's middle from it. The title and artist fallback has no times, so progress keeps its first
 * line highlighted.
 */
package com.vallaria.musicplayer.lyrics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belvaria.mxmusicplayer.AppUtils;
import com.belvaria.mxmusicplayer.SongItem3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the lyrics of a song, with the line for the playback position centred and highlighted.
 * Lyrics come from an LRC file next to a local song (same name, ".lrc"); without one, the title
 * and artist are shown.
 */
public class LyricView extends View {
    /**
     * This matches one tag, [mm:ss] or [mm:ss.xx]. Group 1 is minutes, and group 2 is seconds with
     * an optional fraction.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    /**
     * times.get(i) is the start, in ms, of lines.get(i). The lists have equal length only after
     * lyrics were read, because the fallback adds lines without times.
     */
    private final List<Integer> times = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private int currentLine = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        // Each line takes twice the text size vertically.
        lineHeight = paint.getTextSize() * 2;
    }

    public void setOnLyricClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setSong(SongItem3 song) {
        times.clear();
        lines.clear();
        currentLine = 0;
        if (song != null) {
            // Remote songs have no file beside them, so no LRC file is looked for.
            if (!AppUtils.isHttpUrl(song.path)) {
                readLrc(song.path);
            }
            if (lines.isEmpty()) {
                lines.add(song.title);
                lines.add(song.artist);
            }
        }
        invalidate();
    }

    /**
     * Moves the highlight to the line for position (ms). The view redraws when the line changes,
     * or always when redraw is true.
     */
    public void setProgress(int position, boolean redraw) {
        int line = 0;
        for (int i = 0; i < times.size() && times.get(i) <= position; i++) {
            line = i;
        }
        if (line != currentLine || redraw) {
            currentLine = line;
            invalidate();
        }
    }

    private void readLrc(String songPath) {
        if (songPath == null) {
            return;
        }
        int dot = songPath.lastIndexOf('.');
        // The extension is cut only when the last dot comes after the last slash. So
        // "/music/a.b/song" becomes "/music/a.b/song.lrc", not "/music/a.lrc".
        File file = new File((dot > songPath.lastIndexOf('/') ? songPath.substring(0, dot) : songPath) + ".lrc");
        if (!file.isFile()) {
            return;
        }
        // A line may carry several time tags, e.g. "[00:12.30][01:40.00]text".
        TreeMap<Integer, String> timed = new TreeMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME_TAG.matcher(line);
                List<Integer> stamps = new ArrayList<>();
                int end = 0;
                // Only tags that follow each other from the start of the line count. A tag later
                // in the text ends the run and stays part of the lyric.
                while (m.find() && m.start() == end) {
                    // For example, [01:40.50] gives 60000 + 40500 = 100500 ms.
                    stamps.add((int) (Integer.parseInt(m.group(1)) * 60000 + Float.parseFloat(m.group(2)) * 1000));
                    end = m.end();
                }
                for (Integer stamp : stamps) {
                    // The TreeMap sorts lines by time, and a later line with the same stamp
                    // replaces an earlier one. A line without leading tags adds nothing.
                    timed.put(stamp, line.substring(end).trim());
                }
            }
        } catch (IOException e) {
            // A read error discards everything read so far, so the title and artist fallback is
            // shown instead.
            timed.clear();
        }
        for (Map.Entry<Integer, String> entry : timed.entrySet()) {
            times.add(entry.getKey());
            lines.add(entry.getValue());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lines.size(); i++) {
            // Each line is placed by its distance from the current line, which sits at the
            // vertical centre.
            float y = centerY + (i - currentLine) * lineHeight;
            // Lines more than one line height outside the view are not drawn.
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            // The current line is drawn in opaque white and the others in translucent white.
            paint.setColor(i == currentLine ? Color.WHITE : 0x99FFFFFF);
            // A null entry, such as a null title in the fallback, draws as empty text.
            canvas.drawText(lines.get(i) == null ? "" : lines.get(i), x, y, paint);
        }
    }
}
