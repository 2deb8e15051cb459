/*
 * Downloads a file from a URL into the game's local storage on a background thread started by the
 * constructor, and exposes its progress and outcome for polling. The worker marks the shared state
 * loading, streams through a UtilTools.DownLoadFile, then sets success or fail. The state is
 * static, so every instance reports the latest download's state.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.Gdx;

import java.io.File;

public class FileClient {
    static Runnable runnable;
    private volatile UtilTools.DownLoadFile downLoadFile;
    /**
     * Shared by all instances, and each downloading constructor resets it to init.
     */
    public static volatile LoadState state = LoadState.init;

    public FileClient() {

    }

    public FileClient(final String fileUrl, String fileName) {
        final File localFile = new File(Gdx.files.getLocalStoragePath() + "/" +
                fileName);
        System.err.println("FileClient " + Gdx.files.getLocalStoragePath()
        );
        runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    //加载
                    System.out.println("--------------");
                    UtilTools.delete(localFile);
                    state = LoadState.loading;
                    // Until this assignment runs, the progress, read and size getters all return
                    // 0.
                    downLoadFile = new UtilTools.DownLoadFile(localFile);
                    UtilTools.download(fileUrl,
                            downLoadFile);
                    System.out.println("FileClient -----success");
                    success();
                } catch (Exception e) {
                    fail();
                    e.printStackTrace();
                }

            }
        };
        // Set before the thread starts, so pollers see init until the worker switches to loading.
        state = LoadState.init;
        Thread thread = new Thread(runnable);
        thread.start();
    }

    private void fail() {
        state = LoadState.fail;
    }

    private void success() {
        state = LoadState.success;
    }

    public float getProgress() {
        if (downLoadFile != null)
            return downLoadFile.getProgress();
        return 0;
    }

    public float getRead() {
        if (downLoadFile != null)
            return downLoadFile.getRead();
        return 0;
    }

    public float getSize() {
        if (downLoadFile != null)
            return downLoadFile.getSize();
        return 0;
    }

    public LoadState getState() {
        return state;
    }

    public enum LoadState {
        /**
         * Of these, the code here only ever sets init, loading, success and fail.
         */
        init, loading, checkMD5, unzip, success, fail, outOfDate
    }

}
