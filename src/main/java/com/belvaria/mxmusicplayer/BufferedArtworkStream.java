package com.belvaria.mxmusicplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BufferedArtworkStream implements DataFetcher {
    private DataFetcher<InputStream> source;
    private StreamWriter writer;
    private byte[] cachedBytes;


    @Override
    public Object loadData(ImageScaleType priority) throws IOException {
        return openStream(priority);
    }


    public BufferedArtworkStream(DataFetcher<InputStream> src) {
        source = src;
        writer = new StreamWriter();
    }

    /**
     * The source is read only once. Each later call returns a fresh stream over the same cached
     * bytes.
     */
    public InputStream openStream(ImageScaleType priority) throws IOException {
        if (cachedBytes != null) {
            return new ByteArrayInputStream(cachedBytes);
        } else {
            // After a failed read this is null, so the next call reads the source again.
            cachedBytes = readAll(priority);
            InputStream is = cachedBytes != null ? (new ByteArrayInputStream(cachedBytes)) : null;
            return is;
        }
    }



    private byte[] readAll(ImageScaleType priority) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // When the writer reports failure, the partial output is discarded and null is returned.
        boolean success = writer.write(source.loadData(priority), os);
        if (success) {
            byte[] result = os.toByteArray();
            return result;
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
    public String getSourceId() {
        return source.getSourceId();
    }


    @Override
    public void cancel() {
        source.cancel();
    }


}
