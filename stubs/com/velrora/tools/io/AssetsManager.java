/*
 * Stand-in for the AR SDK's assets helper, which is not rebuilt here: copies the APK's assets into
 * the app's files folder, where the engine reads them by path.
 */
package com.velrora.tools.io;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsManager {
	private static File rootDir;

	/** Copies every asset (folders included) to the files folder; existing files are kept unless overwrite. */
	public static void extractAllAssets(Context context, boolean overwrite) throws IOException {
		rootDir = context.getFilesDir();
		extract(context.getAssets(), "", overwrite);
	}

	private static void extract(AssetManager assets, String path, boolean overwrite) throws IOException {
		String[] children = assets.list(path);
		if (children != null && children.length > 0) {
			for (String child : children)
				extract(assets, path.length() == 0 ? child : path + "/" + child, overwrite);
			return;
		}
		File target = new File(rootDir, path);
		if (target.exists() && !overwrite)
			return;
		target.getParentFile().mkdirs();
		InputStream in = assets.open(path);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	/** The absolute path of an extracted asset, or null when it was not extracted. */
	public static String getAssetPath(String assetName) {
		if (rootDir == null)
			return null;
		File file = new File(rootDir, assetName);
		return file.isFile() ? file.getAbsolutePath() : null;
	}
}
