/*
 * Shows a web page in a WebView. onCreate reads the "gotourl" extra, wires a WebViewClient and
 * then loads that URL. The client hands mailto:, geo: and tel: links to other apps, shows the
 * shared progress dialog while a page loads and hides it when loading ends, and swaps in a bundled
 * error page when a load fails. onDestroy dismisses the dialog and destroys the WebView, and the
 * home button finishes the activity.
 */
package android.basic.cardwinner;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * @description 在 WebView 中打开 Intent 传入的 gotourl
 */
public class OtherWindow extends Activity {
	public WebView mWebView;
	ProgressDialog progressDialog;
	public static Context appContext;
	private String tag = "OtherWindow";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry extras with a "gotourl" string, since both the bundle and the
		// string are dereferenced here.
		String url = bundle.getString("gotourl").toString();
		setContentView(R.layout.other_window);
		ActionBar bar = this.getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
		mWebView = findViewById(R.id.webView2);
		// The dialog is shown before loading starts; onPageStarted re-shows it for any later page.
		progressDialog = ProgressDialog.show(this, null, "正在加载...");// 创建加载进度
		mWebView.setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
		// 保证在webView中显示,否则将加载你默认的浏览器
		// 为了使页面载入正常，要设置一个WebViewClient
		WebViewClient wvClient = new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load ordinary http(s) links itself instead of
				// leaving the app.
				boolean rel = false;
				if (url.startsWith("mailto:") || url.startsWith("geo:")
						|| url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(OtherWindow.this, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
					}
					// The link counts as handled even when no app can open it, so the WebView
					// never tries to load that scheme.
					rel = true;
				}
				return rel;
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(tag, "-onPageStarted-" + url);
				if(!progressDialog.isShowing()){
					progressDialog.show();
				}
			}
			public void onPageFinished(WebView view, String url) {
				Log.i(tag, "-onPageFinished-" + url);
				if(progressDialog.isShowing()){
					progressDialog.dismiss();//关闭进度条
				}
			}
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				Log.i(tag, "-onReceivedError-" + failingUrl);
				// The bundled error page replaces the failed page, and its own page events still
				// toggle the dialog.
				view.loadUrl("file:///android_asset/error/401.html");//android 本地加载
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		};
		mWebView.setWebViewClient(wvClient);//连接监听器
		// 激活WebView为支持JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.clearCache(true);//加载前清空缓存
        mWebView.loadUrl(url);
	}
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving its activity window.
		progressDialog.dismiss();
		mWebView.destroy();
		super.onDestroy();
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		// Other menu items return false so the framework can still handle them.
		boolean isReturn = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			isReturn = true;
			break;
		}
		return isReturn;
	}
}
