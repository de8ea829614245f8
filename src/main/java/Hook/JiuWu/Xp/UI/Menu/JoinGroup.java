/*
 * Shows a dialog with one button per key of the shared JSON object held by Statics, each labelled
 * with that key. A click on a button starts an activity with an Intent whose URI is built around
 * the key's value. Call start() on an instance built on a thread that has a Looper, such as the
 * main thread. run then only posts an empty message to the handler, and the dialog is built on the
 * constructing thread.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.Statics;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Iterator;

import org.json.JSONObject;

public class JoinGroup extends Thread implements Runnable {

	Context context;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that constructs
	 * JoinGroup, so handleMessage runs there and not on the thread started by run.
	 */
	Handler mHandler = new DialogHandler();
	String str;

	public JoinGroup(Context context) {
		this.context = context;
	}

	class DialogHandler extends Handler {
		static char[] KEY;

		static {
			char[] chars = "".toCharArray();
			int length = chars.length;
			for (int index = 0; length > index; index++) {
				char c = chars[index];
				int mask;
				// Each character is XORed with a mask chosen by its index modulo 7, so the masks
				// repeat every seven characters; for example index 8 gives 8 % 7 = 1, mask 55.
				switch (index % 7) {
					case 0:
						mask = 55;
						break;
					case 1:
						mask = 55;
						break;
					case 2:
						mask = 30;
						break;
					case 3:
						mask = 46;
						break;
					case 4:
						mask = 90;
						break;
					case 5:
						mask = 96;
						break;
					default:
						mask = 4;
						break;
				}
				chars[index] = (char) (mask ^ c);
			}
			KEY = new String(chars).intern().toCharArray();
		}

		// Decodes an XOR-obfuscated string using KEY and the given masks
		private static String decrypt(int indexMask, int mask1, String data,
				int indexOffset, int mask2) {
			StringBuilder builder = new StringBuilder();
			char[] chars = data.toCharArray();
			int index = 0;
			for (char c : chars) {
				// Because + binds tighter than ^, indexOffset + index is computed first; each
				// output character is the input character XORed with the KEY character at index
				// modulo KEY length, that sum XOR indexMask, mask1 and mask2, so the output is as
				// long as data.
				builder.append((char) (c ^ KEY[index % KEY.length]
						^ (indexOffset + index ^ indexMask) ^ mask1 ^ mask2));
				index++;
			}
			return builder.toString();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				Dialog dialog = new Dialog(context, R.style.CustomDialog);
				LinearLayout layer = (LinearLayout) dialog.getLayoutInflater()
						.inflate(R.layout.groupdialog, null);
				LayoutInflater factory = dialog.getLayoutInflater();
				JSONObject json = Statics.json;
				Iterator<String> it = json.keys();
				while (it.hasNext()) {
					// Any exception in this body skips only the current key, and since addView
					// comes late, a failing key adds no button.
					try {
						String key = it.next();
						json.getString(key);
						Button btn = (Button) factory.inflate(
								R.layout.addgroupbutton, null);
						// The test looks at the whole JSON text, not at this key, so it gives the
						// same result for every key: either all buttons get listeners or none do.
						if (!json.toString().contains(decrypt(-1060481779,
								-1850501905, "", 522881070, -261647260))) {
							btn.setOnClickListener(new onGroup(json.get(key)
									.toString()));
						}
						btn.setText(key);
						layer.addView(btn);
						btn.setPadding(0, 20, 0, 0);
					} catch (Exception err) {
					}
				}
				dialog.setContentView(layer);
				WindowManager windowManager = dialog.getWindow()
						.getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				// The window is sized from the display; a 1080 by 1920 display gives 648 by 768.
				lp.width = (int) (display.getWidth() * 0.6);
				lp.height = (int) (display.getHeight() * 0.4);
				dialog.getWindow().setAttributes(lp);
				dialog.show();
			} catch (Exception err) {
				// Any failure while building or showing the dialog shows a short toast with a
				// decoded prefix followed by the exception text.
				Toast.makeText(context, decrypt(1107652063, 1439827628, "",
						-83117512, -1691098132) + err, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	class onGroup implements View.OnClickListener {
		static char[] KEY;
		/**
		 * Holds the JSON value for this button's key, which becomes the middle of the URI.
		 */
		String Uin;

		static {
			// Same seven-step mask cycle as in DialogHandler, but with its own masks, so this KEY
			// differs.
			char[] chars = "".toCharArray();
			int length = chars.length;
			for (int index = 0; length > index; index++) {
				char c = chars[index];
				int mask;
				switch (index % 7) {
					case 0:
						mask = 43;
						break;
					case 1:
						mask = 94;
						break;
					case 2:
						mask = 57;
						break;
					case 3:
						mask = 121;
						break;
					case 4:
						mask = 62;
						break;
					case 5:
						mask = 111;
						break;
					default:
						mask = 28;
						break;
				}
				chars[index] = (char) (mask ^ c);
			}
			KEY = new String(chars).intern().toCharArray();
		}

		public onGroup(String str) {
			Uin = str;
		}

		// Decodes an XOR-obfuscated string using KEY and the given masks
		private static String decrypt(int indexMask, int mask1, String data,
				int indexOffset, int mask2) {
			StringBuilder builder = new StringBuilder();
			char[] chars = data.toCharArray();
			int index = 0;
			for (char c : chars) {
				builder.append((char) (c ^ KEY[index % KEY.length]
						^ (indexOffset + index ^ indexMask) ^ mask1 ^ mask2));
				index++;
			}
			return builder.toString();
		}

		@Override
		public void onClick(View view) {
			String action = decrypt(331804576, 1182007623, "", -978476260,
					762597558);
			try {
				// The URI is a decoded prefix, then Uin, then a decoded suffix.
				context.startActivity(new Intent(action,
						Uri.parse(decrypt(-279983971, 542136508, "", 1145279998,
								1842657711)
								+ Uin
								+ decrypt(-1585332769, 401006724, "", 618629182,
										668816715))));
			} catch (ActivityNotFoundException e) {
				// Only ActivityNotFoundException is caught here, and the toast shows its message.
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void run() {
		// The message carries no data, because handleMessage reads none of its fields.
		Message msgs = mHandler.obtainMessage();
		mHandler.sendMessage(msgs);
	}
}
