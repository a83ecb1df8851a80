/*
 * Robolectric tests of OtherWindow, the second browser screen opened with a "gotourl" extra. It
 * loads that address under a loading dialog and keeps web links in its own WebView. Other schemes
 * go to the system, and a toast shows when nothing handles them. A failed load is swapped for the
 * error page, the Up arrow closes the screen, and destroying it closes the dialog.
 */
package android.basic.cardwinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OtherWindowTest {
	private static final String URL = "https://other.example/a";

	private OtherWindow open() {
		return controller().setup().get();
	}

	/**
	 * Kept apart from open() so that a test can drive the lifecycle past setup itself.
	 */
	private ActivityController<OtherWindow> controller() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), OtherWindow.class).putExtra("gotourl", URL);
		return Robolectric.buildActivity(OtherWindow.class, it);
	}

	@Test
	public void showsItsUrlWithALoadingDialogAndSendsMailOut() {
		OtherWindow window = open();
		ShadowWebView web = shadowOf(window.mWebView);
		assertEquals(URL, web.getLastLoadedUrl());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());

		WebViewClient client = web.getWebViewClient();
		// A link to the same host stays in the WebView (false).
		assertFalse(client.shouldOverrideUrlLoading(window.mWebView, "https://other.example/b"));
		// mailto: is handed out as an ACTION_VIEW intent with the same URI.
		assertTrue(client.shouldOverrideUrlLoading(window.mWebView, "mailto:kf@site.example"));
		Intent out = shadowOf(window).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("mailto:kf@site.example", out.getDataString());
		// After this, unresolvable intents fail to start, so the geo: link below ends in the "no
		// app" toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(window.mWebView, "geo:0,0"));
		assertTrue(ShadowToast.showedToast("没有可以打开此链接的应用"));

		// A connection error replaces the page with the bundled error page, as it does in Main.
		client.onReceivedError(window.mWebView, WebViewClient.ERROR_CONNECT, "", URL);
		assertEquals("file:///android_asset/error/401.html", web.getLastLoadedUrl());
	}

	@Test
	public void theUpArrowClosesIt() {
		OtherWindow window = open();
		// android.R.id.home is the Up arrow's id; the handler reports it handled and finishes the
		// activity.
		assertTrue(window.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(window.isFinishing());
	}

	@Test
	public void closingItWhileLoadingClosesTheLoadingDialog() {
		ActivityController<OtherWindow> controller = controller().setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Tearing down while the page may still be loading must dismiss the dialog, not leave it
		// attached to a dead window.
		controller.pause().stop().destroy();
		assertFalse(loading.isShowing());
	}
}
