/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls.
 * There is no microphone or speech cloud here: the dialog takes the words typed in its text field. */
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {
	private final Context context;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		this.context = context;
		initListener.onInit(0);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context).setTitle("请说话").setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String said = input.getText().toString().trim();
						if (said.isEmpty()) {
							listener.onError(new SpeechError(1, "没有听到说话"));
						} else {
							listener.onResult(new RecognizerResult(toResultJson(said.split("\\s+"))), true);
						}
					}
				}).show();
	}

	/** The dictation result format: one "ws" entry a word, its candidates in "cw", each word in "w". */
	private static String toResultJson(String[] words) {
		try {
			JSONArray ws = new JSONArray();
			for (String word : words) {
				JSONArray cw = new JSONArray().put(new JSONObject().put("w", word).put("sc", 0));
				ws.put(new JSONObject().put("cw", cw));
			}
			return new JSONObject().put("ls", true).put("ws", ws).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
