/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls. */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
	private final Map<String, String> params = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		listener.onInit(0);
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	/** There is no cloud to upload to: the lexicon goes straight back to its listener. */
	public int updateLexicon(String lexiconName, String lexiconContent, LexiconListener listener) {
		listener.onLexiconUpdated(lexiconName, null);
		return 0;
	}
}
