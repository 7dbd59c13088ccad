/*
 * Stand-in for the afinal library's FinalBitmap (net.tsz.afinal.FinalBitmap), which no registry
 * serves. Only what the app calls: create, configDiskCachePath, configLoadfailImage and display.
 * display fetches the picture with a GET on FinalHttp's background threads, decodes it with
 * BitmapFactory there and sets it on the ImageView on the main thread; a null or empty url, a
 * non-2xx answer, an I/O error or undecodable data shows the load-fail image instead. Nothing is
 * cached, in memory or on disk.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {

	/** 每个 ImageView 最后一次要显示的地址（列表复用时旧的结果不再覆盖），只在主线程读写 */
	private static final Map<ImageView, String> lastUrl = new WeakHashMap<ImageView, String>();

	private int loadfailImage;

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/** 此替身不做磁盘缓存，路径不用 */
	public void configDiskCachePath(String path) {
	}

	public void configLoadfailImage(int resId) {
		loadfailImage = resId;
	}

	public void display(final ImageView imageView, final String url) {
		lastUrl.put(imageView, url);
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(loadfailImage);
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		FinalHttp.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				HttpURLConnection conn = null;
				try {
					conn = FinalHttp.connect(url, null, FinalHttp.DEFAULT_TIMEOUT);
					int status = conn.getResponseCode();
					if (status / 100 != 2) {
						throw new IOException("HTTP " + status);
					}
					byte[] data = FinalHttp.readAll(conn.getInputStream());
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(lastUrl.get(imageView))) {
							return;
						}
						if (result != null) {
							imageView.setImageBitmap(result);
						} else {
							imageView.setImageResource(loadfailImage);
						}
					}
				});
			}
		});
	}
}
