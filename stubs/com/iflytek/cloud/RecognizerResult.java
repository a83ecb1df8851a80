/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls. */
package com.iflytek.cloud;

/** A dictation result in the SDK's JSON format. */
public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
