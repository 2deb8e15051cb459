package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.gdxgame.core.assets.GAssetsManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Util {

    /** The update package: shipped in the assets folder or downloaded into local storage. */
    public static final String UPDATE_PACKAGE = "update.zip";

    /** Local file holding the version whose package was last unpacked. */
    private static final String UNZIPPED_VERSION = "update.version";

    /**
     * Unpacks the update package into local storage, once per app version. Its entries keep
     * their paths ("data/...", "imageAll/..."), where GAssetsManager's resolver looks for a file
     * the assets folder lacks. Without a package nothing happens.
     */
    public static void unzipToLocal(String version) {
        FileHandle zip = GAssetsManager.fileHandleResolver.resolve(UPDATE_PACKAGE);
        if (!zip.exists()) {
            return;
        }
        FileHandle done = Gdx.files.local(UNZIPPED_VERSION);
        if (done.exists() && done.readString("UTF-8").equals(String.valueOf(version))) {
            return;
        }
        ZipInputStream in = new ZipInputStream(zip.read());
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    FileHandle target = Gdx.files.local(entry.getName());
                    String root = new File(Gdx.files.getLocalStoragePath()).getCanonicalPath() + File.separator;
                    if (target.file().getCanonicalPath().startsWith(root)) {
                        // Copies up to the end of this entry; the zip stream itself stays open.
                        OutputStream out = target.write(false);
                        try {
                            StreamUtils.copyStream(in, out);
                        } finally {
                            out.close();
                        }
                    }
                }
                in.closeEntry();
            }
            done.writeString(String.valueOf(version), false, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
