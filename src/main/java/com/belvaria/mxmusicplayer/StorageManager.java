/*
 * Singleton that lays out the app's folders under external storage: an app folder named after the
 * app, with download and lyrics subfolders, plus a cache folder. init must run before
 * getLyricsDir. The lyrics folder and the fallback cache folder get a .nomedia file so media
 * scanners skip them.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.os.Environment;

import com.vallaria.musicplayer.R;

import java.io.File;
import java.io.IOException;

import junit.framework.Assert;

public class StorageManager {
	
	
	private static StorageManager INSTANCE = new StorageManager();
	
	private File appDir;
	private File lyricsDir;
	private File downloadDir;
	private File cacheDir;


	public static StorageManager getInstance() {
		return INSTANCE;
	}
	
	private StorageManager() {
		
	}
	
	public void init(Context context) {
		String storageDir;
		storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		appDir = new File(storageDir, context.getResources().getString(R.string.app_name));
		
		createDirs(context);
	}

    /**
     * 缓存歌词文件的地址
     */
    public File getLyricsDir() {
        // Fails with an assertion error when init has not been called; a lyrics folder deleted
        // since init is recreated below.
        Assert.assertNotNull(lyricsDir);
        if (!lyricsDir.exists()) {
            lyricsDir.mkdirs();
        }
        return lyricsDir;
    }

	/**
	 * 创建需要用的文件
	 */
	private final void createDirs(Context context) {
		if (!appDir.exists()) {
			appDir.mkdirs();
		}

		// 下载的歌曲
		this.downloadDir = new File(appDir, "download/");
		if (downloadDir != null && !downloadDir.exists()) {
			downloadDir.mkdirs();
		}

		// 歌词文件
		this.lyricsDir = new File(appDir, "lyrics/");
		if (lyricsDir != null && !lyricsDir.exists()) {
			lyricsDir.mkdirs();
		}
		createNoMediaFile(lyricsDir);

		// A non-null system external cache directory is used as is, and no .nomedia file is added;
		// otherwise a .cache folder inside the app folder is created.
		cacheDir = context.getExternalCacheDir();
		if (cacheDir != null) {
			return;
		}

		cacheDir = new File(appDir, ".cache/");
		if (cacheDir != null && !cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		createNoMediaFile(cacheDir);
	}

	private static void createNoMediaFile(File dir) {
		File file = new File(dir, ".nomedia");
		// An existing .nomedia file is left alone; a creation failure is only printed.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
	
}
