/*
 * Robolectric tests of Main, the WebView screen. They cover how its first URL is built from a
 * stored device id and a location fix, and how links, load errors, JavaScript alerts and the back
 * key are handled. They also cover location updates and the JavaScript bridge methods for
 * resetting the id, navigating, voice input and QR scanning. Each test starts the activity through
 * start() or startAsItIs(), then drives the WebView's clients or the bridge object directly.
 * Results are read from Robolectric shadows, and posted work runs when the main looper is idled.
 */
package android.basic.cardwinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Root from which every expected URL in these tests is built.
	 */
	private static final String SITE = "https://www.site.example";
	/**
	 * The gps segment puts longitude before latitude: the fix at latitude 39.9, longitude 116.4
	 * becomes "116.4,39.9".
	 */
	private static final String HOME = SITE + "/App/Index/index/mac/a1b2c3d4e5f6/gps/116.4,39.9";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Preferences the tests expect Main to use for the id under "Mac" and the saved "lat" and
	 * "lng".
	 */
	private final SharedPreferences info = app.getSharedPreferences("SYSTEM_INFO", Context.MODE_PRIVATE);
	private final ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	private ActivityController<Main> controller;
	private Main main;
	private ShadowWebView web;

	/** Main started as the splash starts it, with a stored device id and a GPS fix. */
	private void start() {
		// commit writes synchronously, so the id is stored before the activity is created.
		info.edit().putString("Mac", "a1b2c3d4e5f6").commit();
		location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.9, 116.4));
		startAsItIs();
	}

	private void startAsItIs() {
		// setup runs the create-to-resume lifecycle, so the first page load has happened when it
		// returns.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		web = shadowOf(main.mWebView);
	}

	private static Location fix(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		return fix;
	}

	private void bridge(String method) throws Exception {
		bridge(method, "");
	}

	private void bridge(String method, String argument) throws Exception {
		// Looks up the object Main registered for page JavaScript under this name and calls the
		// named one-String method by reflection, as a page script would. Idling afterwards runs
		// any work the method posted before the test asserts.
		Object function = web.getJavascriptInterface("HaosedevFunction");
		Method m = function.getClass().getMethod(method, String.class);
		m.setAccessible(true);
		m.invoke(function, argument);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(AlertDialog dialog, int which) {
		// Idling after the click runs whatever the button's listener posted.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstLoadSendsStoredIdAndLastFixWithLoadingDialog() {
		start();
		assertEquals(HOME, web.getLastLoadedUrl());
		Dialog loading = ShadowDialog.getLatestDialog();
		// The loading dialog is expected to be a ProgressDialog that is still showing after the
		// first load.
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
	}

	@Test
	public void firstLoadWithoutIdOrGpsMakesAnIdAndTakesTheNetworkFix() {
		// A connection info with no MAC address forces Main to generate its own id.
		WifiInfo noMac = ShadowWifiInfo.newInstance();
		shadowOf(noMac).setMacAddress(null);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noMac);
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(31.2, 121.5));
		startAsItIs();
		String id = info.getString("Mac", "");
		// The generated id is "z" followed by 11 characters drawn from 1-9 and a-z, and it is
		// stored under "Mac".
		assertTrue(id.matches("z[1-9a-z]{11}"));
		// With GPS off, the network fix at latitude 31.2, longitude 121.5 gives "/gps/121.5,31.2".
		assertEquals(SITE + "/App/Index/index/mac/" + id + "/gps/121.5,31.2", web.getLastLoadedUrl());
		assertTrue(ShadowToast.showedToast("请开启GPS功能"));
		assertTrue(ShadowToast.showedToast("警告：由于您手机的识别码获取异常，现在由系统自动生成临时识别码。"));
	}

	@Test
	public void firstLoadWithoutFixTakesTheStoredLocation() {
		// No fix is set at all, so the URL falls back to the stored coordinates: "114.1,22.5".
		info.edit().putString("Mac", "a1b2c3d4e5f6").putString("lat", "22.5").putString("lng", "114.1").commit();
		startAsItIs();
		assertEquals(SITE + "/App/Index/index/mac/a1b2c3d4e5f6/gps/114.1,22.5", web.getLastLoadedUrl());
	}

	@Test
	public void linksOfTheSiteStayOthersGoOutOrToOtherWindow() {
		start();
		WebViewClient client = web.getWebViewClient();
		// Links on the site's host stay in the WebView (false) under both https and http.
		assertFalse(client.shouldOverrideUrlLoading(main.mWebView, SITE + "/App/Card/list"));
		assertFalse(client.shouldOverrideUrlLoading(main.mWebView, "http://www.site.example/App/Card/list"));

		// A non-web scheme is handed out as an ACTION_VIEW intent carrying the same URI.
		assertTrue(client.shouldOverrideUrlLoading(main.mWebView, "tel:10086"));
		Intent out = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("tel:10086", out.getDataString());
		// From here Robolectric makes startActivity fail when no activity resolves the intent, so
		// the next tel: link ends in the toast instead.
		shadowOf(app).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(main.mWebView, "tel:10000"));
		assertTrue(ShadowToast.showedToast("没有可以打开此链接的应用"));

		// The "newtab:" prefix is stripped and the rest opens in OtherWindow; a plain link to
		// another host goes there too.
		assertTrue(client.shouldOverrideUrlLoading(main.mWebView, "newtab:https://other.example/a"));
		assertEquals("https://other.example/a", otherWindowUrl());
		assertTrue(client.shouldOverrideUrlLoading(main.mWebView, "https://other.example/b"));
		assertEquals("https://other.example/b", otherWindowUrl());
	}

	private String otherWindowUrl() {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(OtherWindow.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("gotourl");
	}

	@Test
	public void aFailingPageIsReplacedByTheErrorPage() {
		start();
		// A load failure on the page replaces it with the bundled asset error page.
		web.getWebViewClient().onReceivedError(main.mWebView, WebViewClient.ERROR_HOST_LOOKUP, "", HOME);
		assertEquals("file:///android_asset/error/401.html", web.getLastLoadedUrl());
	}

	@Test
	public void aPageAlertShowsANativeDialog() {
		start();
		boolean[] confirmed = new boolean[1];
		// The receiver records whether the alert was confirmed. The check at the end shows that
		// Main confirms it at once, without a button click.
		JsResult result = new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				confirmed[0] = r.getResult();
			}
		});
		assertTrue(web.getWebChromeClient().onJsAlert(main.mWebView, HOME, "已保存", result));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("已保存", shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.ky, shadowOf(dialog).getIconId());
		assertTrue(confirmed[0]);
	}

	@Test
	public void resetmacStoresANewIdAndSendsItToThePage() throws Exception {
		start();
		bridge("resetmac");
		String id = info.getString("Mac", "");
		// resetmac is expected to store an id different from the old one and pass it to the page's
		// out() through a javascript: URL.
		assertNotEquals("a1b2c3d4e5f6", id);
		assertEquals("javascript:out('" + id + "')", web.getLastLoadedUrl());
	}

	@Test
	public void gourlLoadsItsAddressAndGohomeTheHomePage() throws Exception {
		start();
		bridge("gourl", SITE + "/App/Card/list");
		assertEquals(SITE + "/App/Card/list", web.getLastLoadedUrl());
		bridge("gohome");
		assertEquals(HOME, web.getLastLoadedUrl());
	}

	@Test
	public void backKeyAsksToExitOnTheHomePageAndGoesHomeElsewhere() {
		start();
		// Kept so the end of the test can check that destroying the activity closes it.
		Dialog loading = ShadowDialog.getLatestDialog();
		// On the home page, Back asks before leaving; the negative button keeps the activity and
		// the positive one finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出卡赢?", shadowOf(ask).getMessage().toString());
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		controller.pause().stop().destroy();
		assertFalse(loading.isShowing());
	}

	@Test
	public void backKeyOnAnotherPageGoesHome() {
		start();
		// Back from any other page loads "/App/Index/index" without the id and gps segments that
		// the first load adds.
		main.mWebView.loadUrl(SITE + "/App/Card/list");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SITE + "/App/Index/index", web.getLastLoadedUrl());
	}

	@Test
	public void eachNewFixIsStoredAndSentToThePageWhileResumed() {
		start();
		// The simulated fix is stored as strings and sent to the page's putgps as "lng,lat":
		// latitude 30.6, longitude 104.1 becomes '104.1,30.6'.
		location.simulateLocation(fix(30.6, 104.1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("104.1", info.getString("lng", ""));
		assertEquals("30.6", info.getString("lat", ""));
		assertEquals("javascript:putgps('104.1,30.6')", web.getLastLoadedUrl());
		controller.pause();
		// Pausing must unregister the location listener, so no fixes arrive in the background.
		assertTrue(location.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void soundInputSendsTheSpokenTextToThePage() throws Exception {
		start();
		bridge("SoundInput");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming with nothing typed takes the error path, and the page stays on HOME.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(HOME, web.getLastLoadedUrl());

		bridge("SoundInput");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("今天 天气");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("javascript:soundout(\"今天天气\")", web.getLastLoadedUrl());
	}

	@Test
	public void qrScanRoutesWhatTheScannerReads() throws Exception {
		start();
		// A blank picture decodes to nothing, so the page stays put and nothing but the scanner
		// was started.
		scan(null);
		assertEquals(HOME, web.getLastLoadedUrl());
		assertNull(shadowOf(main).getNextStartedActivity());

		// A "cardwinner:" prefix sends the rest to qrout; a site link loads in place; any other
		// host opens OtherWindow.
		scan("cardwinner:A1001");
		assertEquals("javascript:qrout(\"A1001\")", web.getLastLoadedUrl());
		scan(SITE + "/App/Card/view/id/7");
		assertEquals(SITE + "/App/Card/view/id/7", web.getLastLoadedUrl());
		scan("https://other.example/x");
		assertEquals("https://other.example/x", otherWindowUrl());
	}

	/** Puts a picture of the code (a blank one for null) before the camera, and scans it from the page. */
	private void scan(String code) throws Exception {
		int size = 240;
		// Row-major pixels: index i is column i % size and row i / size, black where the QR matrix
		// bit is set and white elsewhere.
		int[] pixels = new int[size * size];
		BitMatrix matrix = code == null ? null : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = matrix != null && matrix.get(i % size, i / size) ? 0xff000000 : 0xffffffff;
		}
		// Saved in Main's files directory before the scanner activity is created, so the file is
		// there when the capture screen sets up.
		try (FileOutputStream out = new FileOutputStream(new File(main.getFilesDir(), "camera.png"))) {
			Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		bridge("QrScan");
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), open.getComponent().getClassName());
		// The capture activity is only created from the intent Main sent, and its result code and
		// intent are fed back to Main as an activity result.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).create().get();
		shadowOf(main).receiveResult(open, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}
}
