/*
 * Robolectric tests of the splash activity FrontMain, covering its version label, the four-second
 * delay before Main opens, and its network check. When no network is up, the check shows a toast
 * and tries again. Time moves by idling the shadow main looper instead of by real waiting. The
 * shared connectivity shadow is changed before or during each test to steer the check.
 */
package android.basic.cardwinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrontMainTest {
	/**
	 * Shadow of the application's ConnectivityManager; setting its active or per-type network info
	 * decides what FrontMain's check sees.
	 */
	private final ShadowConnectivityManager network = shadowOf((ConnectivityManager)
			RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));

	@Test
	public void withNetworkShowsVersionAndOpensMainAfterFourSeconds() {
		FrontMain front = Robolectric.setupActivity(FrontMain.class);
		// The expected label ends with four spaces, so an exact comparison needs them.
		assertEquals("版本：1.0    ", ((TextView) front.findViewById(R.id.version_text)).getText().toString());
		// Three seconds in, nothing has started; the fourth second below opens Main, which pins
		// the delay at four seconds rather than earlier.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(front).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Main.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
		assertTrue(front.isFinishing());
	}

	@Test
	public void withoutNetworkSaysSoAndTriesAgain() {
		NetworkInfo wifi = info(ConnectivityManager.TYPE_WIFI, true);
		// A null active network makes the first check fail.
		network.setActiveNetworkInfo(null);
		FrontMain front = Robolectric.setupActivity(FrontMain.class);
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertTrue(ShadowToast.showedToast("网络未启用！"));
		assertNull(shadowOf(front).getNextStartedActivity());
		assertFalse(front.isFinishing());
		// Restoring a network and waiting another four seconds opens Main, which shows that a
		// failed check is scheduled again.
		network.setActiveNetworkInfo(wifi);
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(Main.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void testNetWorkChecksMobileAndWifi() {
		FrontMain front = Robolectric.setupActivity(FrontMain.class);
		// Both mobile and wifi are reported disconnected, and testNetWork is called directly
		// without waiting for the delay.
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false));
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
		front.testNetWork();
		assertTrue(ShadowToast.showedToast("网络未启用！"));
		assertNull(shadowOf(front).getNextStartedActivity());

		// Turning wifi on while mobile stays off is enough for the check to pass.
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
		front.testNetWork();
		Intent next = shadowOf(front).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Builds a NetworkInfo of the given type with subtype 0, marked available, and in the
	 * CONNECTED or DISCONNECTED state that matches the flag.
	 */
	private static NetworkInfo info(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}
}
