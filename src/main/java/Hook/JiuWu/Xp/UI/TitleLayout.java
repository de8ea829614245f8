/*
 * Custom title bar view that inflates the title layout into itself, paints its background with
 * MainActivity.titleColor and sets the left button's text color from a string built at runtime. A
 * static initializer builds the shared character key once, when the class loads, so it is ready
 * before any constructor calls decode.
 */
package Hook.JiuWu.Xp.UI;

import Hook.JiuWu.Xp.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TitleLayout extends LinearLayout {

	/**
	 * Shared by every instance; written only by the static initializer and read by decode.
	 */
	static char[] key;

	// Builds the XOR key from its encoded form
	static {
		char[] chars = ""
				.toCharArray();
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char c = chars[index];
			int mask;
			// The mask repeats every seven characters, so index 8 gives 8 % 7 = 1 and mask 80.
			switch (index % 7) {
				case 0:
					mask = 115;
					break;
				case 1:
					mask = 80;
					break;
				case 2:
					mask = 4;
					break;
				case 3:
					mask = 121;
					break;
				case 4:
					mask = 48;
					break;
				case 5:
					mask = 16;
					break;
				default:
					mask = 1;
					break;
			}
			chars[index] = (char) (mask ^ c);
		}
		key = new String(chars)
				.intern().toCharArray();
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation must come before the findViewById calls, which search the views it adds.
		LayoutInflater.from(context).inflate(R.layout.title, this);

		RelativeLayout Layout = findViewById(R.id.Titlelayout);
		// Read once per construction, so a later change to titleColor does not repaint existing
		// bars.
		Layout.setBackgroundColor(MainActivity.titleColor);

		Button leftButton = findViewById(R.id.LeftButton);
		// Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
		// accepts.
		leftButton.setTextColor(Color.parseColor(decode(521638385,682956517,"",-630432580,1309088160)));
	}

	private static String decode(int mask1, int mask2, String encodedString, int indexOffset, int mask3) {
		StringBuilder decodedBuilder = new StringBuilder();
		char[] stringCharArray = encodedString.toCharArray();
		int index = 0;
		for (char c : stringCharArray) {
			// Since + binds tighter than ^, the offset term is (indexOffset + index) ^ mask1; the
			// output has the same length as the input.
			decodedBuilder.append((char) (c
					^ key[index % key.length]
					^ (indexOffset + index ^ mask1) ^ mask2 ^ mask3));
			index++;
		}
		return decodedBuilder.toString();
	}

}
