// Stands in for SmartRefreshLayout's path drawable (com.scwang.smartrefresh.layout.internal.pathview),
// which no registry serves here; only what ClassicsHeaderView calls: setColors and setPaths.
package com.scwang.smartrefresh.layout.internal.pathview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills SVG path data, scaled to fit its bounds. Understands the line commands M, L, H, V and Z
 * (absolute and relative), which is what the header's arrow uses.
 */
public class PathDrawable extends Drawable {
    private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvZz]|-?(\\d+\\.?\\d*|\\.\\d+)");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private int[] colors = {0xff000000};
    private final RectF pathBounds = new RectF();

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidateSelf();
        }
    }

    public void setPaths(String[] data) {
        paths.clear();
        pathBounds.setEmpty();
        RectF one = new RectF();
        for (String d : data) {
            Path path = parse(d);
            path.computeBounds(one, true);
            pathBounds.union(one);
            paths.add(path);
        }
        invalidateSelf();
    }

    private static Path parse(String data) {
        Path path = new Path();
        Matcher m = TOKEN.matcher(data);
        List<String> tokens = new ArrayList<>();
        while (m.find()) {
            tokens.add(m.group());
        }
        float x = 0, y = 0, startX = 0, startY = 0;
        char command = 'M';
        int i = 0;
        while (i < tokens.size()) {
            String t = tokens.get(i);
            if (Character.isLetter(t.charAt(0))) {
                command = t.charAt(0);
                i++;
                if (command == 'Z' || command == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                    continue;
                }
            }
            boolean relative = Character.isLowerCase(command);
            switch (Character.toUpperCase(command)) {
                case 'M':
                case 'L':
                    float nx = Float.parseFloat(tokens.get(i)) + (relative ? x : 0);
                    float ny = Float.parseFloat(tokens.get(i + 1)) + (relative ? y : 0);
                    i += 2;
                    if (Character.toUpperCase(command) == 'M') {
                        path.moveTo(nx, ny);
                        startX = nx;
                        startY = ny;
                        // further pairs after a move are lines
                        command = relative ? 'l' : 'L';
                    } else {
                        path.lineTo(nx, ny);
                    }
                    x = nx;
                    y = ny;
                    break;
                case 'H':
                    x = Float.parseFloat(tokens.get(i++)) + (relative ? x : 0);
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = Float.parseFloat(tokens.get(i++)) + (relative ? y : 0);
                    path.lineTo(x, y);
                    break;
                default:
                    throw new IllegalArgumentException("unsupported path command " + command);
            }
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        if (paths.isEmpty() || pathBounds.isEmpty()) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(pathBounds, new RectF(getBounds()), Matrix.ScaleToFit.CENTER);
        Path scaled = new Path();
        for (int i = 0; i < paths.size(); i++) {
            paint.setColor(colors[Math.min(i, colors.length - 1)]);
            paths.get(i).transform(matrix, scaled);
            canvas.drawPath(scaled, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
