package com.selrelio.gdxgame.gameLogic.ui.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers for FileClient's download.
 */
public class UtilTools {

    /** Deletes a file, or a folder with everything in it; a missing file is no error. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Downloads url into target's file, counting the bytes as they arrive. */
    public static void download(String url, DownLoadFile target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getInputStream throws for an error answer, which FileClient reports as fail.
            target.size = connection.getContentLength();
            File parent = target.file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target.file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    target.read += n;
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A download's target file and progress: bytes read so far and the size the server gave
     * (-1 when unknown). Read from another thread while the download runs.
     */
    public static class DownLoadFile {
        private final File file;
        private volatile long read;
        private volatile long size = -1;

        public DownLoadFile(File file) {
            this.file = file;
        }

        /** Fraction done, 0 to 1; 0 while the size is unknown. */
        public float getProgress() {
            return size > 0 ? (float) read / size : 0;
        }

        public float getRead() {
            return read;
        }

        public float getSize() {
            return size;
        }
    }
}
