/*
 * Wraps an InputStream fetcher so the whole stream is copied into a byte array on the first load.
 * Later loads return fresh in-memory streams over those same bytes. Copying uses Glide's
 * StreamEncoder; if it reports failure the result is null and nothing is cached, so the next load
 * tries the source again. Cleanup, cancel and id pass straight to the wrapped fetcher.
 */
package com.belvaria.mxmusicplayer;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.Priority;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BufferedArtworkStream implements DataFetcher {
    private DataFetcher<InputStream> source;
    private StreamEncoder writer;
    private byte[] cachedBytes;


    @Override
    public Object loadData(Priority priority) throws Exception {
        return openStream(priority);
    }


    public BufferedArtworkStream(DataFetcher<InputStream> src) {
        source = src;
        writer = new StreamEncoder();
    }

    public InputStream openStream(Priority priority) throws Exception {
        if (cachedBytes != null) {
            // Each caller gets its own stream starting at byte zero without touching the source
            // again.
            return new ByteArrayInputStream(cachedBytes);
        } else {
            cachedBytes = readAll(priority);
            return cachedBytes != null ? (new ByteArrayInputStream(cachedBytes)) : null;
        }
    }



    private byte[] readAll(Priority priority) throws Exception {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        boolean success = writer.encode(source.loadData(priority), os);
        if (success) {
            return os.toByteArray();
        } else {
            os.close();
            return null;
        }
    }



    @Override
    public void cleanup() {
        source.cleanup();
    }

    @Override
    public String getId() {
        return source.getId();
    }


    @Override
    public void cancel() {
        source.cancel();
    }


}
