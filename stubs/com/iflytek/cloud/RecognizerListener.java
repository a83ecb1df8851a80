/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls. */
package com.iflytek.cloud;

public interface RecognizerListener {
	void onBeginOfSpeech();

	void onError(SpeechError error);

	void onEndOfSpeech();

	void onResult(RecognizerResult results, boolean isLast);

	void onVolumeChanged(int volume);

	void onEvent(int eventType, int arg1, int arg2, String msg);
}
