/*
 * Tests the update check end to end against a JDK HttpServer on the loopback address. The server
 * serves a version JSON and a 200000-byte package of seeded random bytes. Main's WEB_URL_HTTPS is
 * pointed at the server before setup, so the update check reaches it. UpdateManager uses real
 * threads and sockets, so the tests poll by sleeping and then idling the main looper until the
 * expected dialog or started activity shows up.
 */
package android.basic.cardwinner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check against a site that the test serves on the loopback address. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	private final byte[] apk = new byte[200000];
	private HttpServer server;
	private Main main;

	private String serve(int versionCode) throws IOException {
		// A fixed seed gives the same package bytes on every run; the download is compared against
		// this array.
		new Random(7).nextBytes(apk);
		// Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		final String site = "http://127.0.0.1:" + server.getAddress().getPort();
		// apkUrl points back at the same server, so the download stays on loopback too.
		final byte[] version = ("{\"versionCode\":" + versionCode + ",\"apkUrl\":\"" + site + "/cardwinner.apk\"}")
				.getBytes(StandardCharsets.UTF_8);
		server.createContext("/App/Index/version", exchange -> send(exchange, version));
		server.createContext("/cardwinner.apk", exchange -> send(exchange, apk));
		server.start();
		return site;
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		// A declared length makes getContentLength positive, so fetch's progress branch runs
		// during the download.
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@After
	public void stop() {
		// null when a test never called serve.
		if (server != null) {
			server.stop(0);
		}
	}

	private void startMainOn(String site) {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
		// Set on the built but not yet created activity, so the value is in place before setup
		// runs its lifecycle.
		controller.get().WEB_URL_HTTPS = site;
		main = controller.setup().get();
	}

	/** Runs the main thread for up to two seconds, until a dialog with that title shows. */
	private static AlertDialog dialogTitled(String title) throws InterruptedException {
		// 40 rounds with a 50 ms sleep wait about two seconds in all.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing title into "null" rather than throwing.
			if (dialog != null && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				return dialog;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		startMainOn(serve(2));
		AlertDialog offer = dialogTitled("软件版本更新");
		assertNotNull(offer);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull(dialogTitled("正在下载"));
		Intent install = null;
		// Up to 100 rounds of 50 ms, about five seconds, for the install intent to appear.
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(main).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the intent points at must equal the served bytes exactly, which proves the
		// whole package was written.
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
	}

	@Test
	public void theInstalledVersionIsNotOffered() throws Exception {
		// A served code of 1 is expected to be no newer than the installed build, so no offer
		// appears within the wait.
		startMainOn(serve(1));
		assertNull(dialogTitled("软件版本更新"));
	}

	@Test
	public void withoutTheSiteNothingShowsAndMainRunsOn() throws Exception {
		int closed;
		// Binding and then closing a socket yields a port with nothing listening. Connecting to it
		// fails, and UpdateManager only logs that failure.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = socket.getLocalPort();
		}
		startMainOn("http://127.0.0.1:" + closed);
		assertNull(dialogTitled("软件版本更新"));
		// A failed check leaves Main running.
		assertFalse(main.isFinishing());
	}
}
