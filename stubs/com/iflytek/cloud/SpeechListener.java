/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls. */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechListener {
	void onData(byte[] data);

	void onEvent(int eventType, Bundle params);

	void onCompleted(SpeechError error);
}
