/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
	private final int code;
	private final String description;

	public SpeechError(int code, String description) {
		super(description);
		this.code = code;
		this.description = description;
	}

	public String getPlainDescription(boolean withCode) {
		return withCode ? description + "（错误码：" + code + "）" : description;
	}

	@Override
	public String toString() {
		return getPlainDescription(true);
	}
}
