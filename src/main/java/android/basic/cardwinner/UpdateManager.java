/*
 * Runs an app update in two background stages that report back to the main thread. checkUpdateInfo
 * fetches a small version JSON and, when its code is newer than the installed one, posts a prompt.
 * Accepting the prompt opens a progress dialog and starts a second thread that streams the package
 * into app-specific external storage, then hands the file to the system installer. Both stages go
 * through fetch, which reads in 4096-byte chunks and stops early once the volatile cancel flag is
 * set. Dialogs, the progress bar and the install intent are reached only through runnables posted
 * to a Handler on the main looper.
 */
package android.basic.cardwinner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：向网站询问最新版本，有新版本时下载并交给安装程序
 */
public class UpdateManager {
	private String tag = "UpdateManager";
	private Main mContext;
	/**
	 * Bound to the main looper so that worker threads can post UI work to it instead of touching
	 * views themselves.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	/**
	 * Written by the cancel button on the main thread and read by fetch on the download thread;
	 * volatile makes that write visible across the threads.
	 */
	private volatile boolean interceptFlag = false;

	public UpdateManager(Main context) {
		mContext = context;
	}

	/** 后台取 WEB_URL_HTTPS/App/Index/version 的 {"versionCode":…,"apkUrl":…}，比已安装的版本新才提示 */
	public void checkUpdateInfo() {
		final String versionUrl = mContext.WEB_URL_HTTPS + "/App/Index/version";
		new Thread(new Runnable() {
			public void run() {
				try {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					fetch(versionUrl, body, false);
					// A failure anywhere in this block ends in the catch below, where it is only
					// logged and no dialog appears. This covers an unreachable site, unreadable
					// JSON or a missing key.
					JSONObject info = new JSONObject(body.toString("UTF-8"));
					final String apkUrl = info.getString("apkUrl");
					int current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
					// Example: a served versionCode of 2 against an installed code of 1 shows the
					// prompt, while an equal or lower code shows nothing.
					if (info.getInt("versionCode") > current) {
						handler.post(new Runnable() {
							public void run() {
								showNoticeDialog(apkUrl);
							}
						});
					}
				} catch (Exception e) {
					Log.i(tag, "-checkUpdateInfo-" + e);
				}
			}
		}).start();
	}

	private void showNoticeDialog(final String apkUrl) {
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setMessage("有新版本的软件，是否下载安装？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog(apkUrl);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void showDownloadDialog(final String apkUrl) {
		View v = mContext.getLayoutInflater().inflate(R.layout.progress, null);
		mProgress = v.findViewById(R.id.progress);
		// Reset before the download thread starts; otherwise a cancel left over from an earlier
		// download would stop fetch at once.
		interceptFlag = false;
		downloadDialog = new AlertDialog.Builder(mContext).setTitle("正在下载").setView(v)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						interceptFlag = true;
					}
				}).show();
		new Thread(new Runnable() {
			public void run() {
				// The file name is always the same and FileOutputStream truncates the file, so
				// each download replaces the previous package.
				final File apk = new File(mContext.getExternalFilesDir(null), "cardwinner.apk");
				boolean whole = false;
				try {
					OutputStream out = new FileOutputStream(apk);
					try {
						// whole becomes true only when fetch reaches the end of the stream
						// uncancelled; an IOException leaves it false, so nothing is installed.
						whole = fetch(apkUrl, out, true);
					} finally {
						out.close();
					}
				} catch (IOException e) {
					Log.i(tag, "-download-" + e);
				}
				// Copied into a final local so the posted runnable can capture it.
				final boolean install = whole;
				handler.post(new Runnable() {
					public void run() {
						// Runs on success, cancel and error alike, so the dialog never stays open.
						downloadDialog.dismiss();
						if (install) {
							installApk(apk);
						}
					}
				});
			}
		}).start();
	}

	/** 把 url 的内容写入 out，showProgress 时按收到的比例移动进度条；取消时返回 false */
	private boolean fetch(String url, OutputStream out, boolean showProgress) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			// -1 when the server sends no length; the length > 0 check below then skips progress
			// and avoids a division by zero.
			long length = conn.getContentLength();
			long count = 0;
			byte[] buf = new byte[4096];
			int n;
			// The flag is checked before each read, so after a cancel only the chunk already being
			// read is still written.
			while (!interceptFlag && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				count += n;
				if (showProgress && length > 0) {
					// Long arithmetic keeps count * 100 from overflowing on large files; for
					// example, 100000 of 200000 bytes gives 50.
					final int progress = (int) (count * 100 / length);
					handler.post(new Runnable() {
						public void run() {
							mProgress.setProgress(progress);
						}
					});
				}
			}
			// A cancel seen at this point wins even if the stream was fully read.
			return !interceptFlag;
		} finally {
			conn.disconnect();
		}
	}

	private void installApk(File apk) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type on a file URI routes the intent to the system package
		// installer.
		i.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}
}
