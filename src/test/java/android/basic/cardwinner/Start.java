package android.basic.cardwinner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 启动：做手机桌面做的事 — starts FrontMain, lets its 4 s pass, starts the activity that it asked for,
 * and prints the splash's version text, the activity opened and the URL that Main's WebView loaded.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		FrontMain front = Robolectric.setupActivity(FrontMain.class);
		System.out.println(((TextView) front.findViewById(R.id.version_text)).getText());
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		Intent next = shadowOf(front).getNextStartedActivity();
		if (next == null) {
			System.out.println("没有打开任何界面");
			return;
		}
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity opened = Robolectric.buildActivity(type, next).setup().get();
		System.out.println("打开：" + opened.getClass().getSimpleName());
		if (opened instanceof Main) {
			System.out.println(((Main) opened).mWebView.getUrl());
		}
	}
}
