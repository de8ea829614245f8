/*
 * Builds and shows a modal dialog with an update log, drawn on a rounded image background. The log
 * text, the bitmap and the drawable are all loaded once, when the object is constructed. Each
 * Dialogshow call then builds a fresh view tree, with a title line above a scrollable body, and
 * sizes the window to the screen. The decode helper turns the string arguments into the file path,
 * title and colours at run time, using the key that the static block builds.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.File.FileTool;
import Hook.JiuWu.Xp.UI.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class UpdateLogDialog {
    /**
     * Field initializers run in declaration order, so the context has to be read first. The three
     * fields below all depend on it. MainActivity.getmain() must already return a usable context
     * before this class is instantiated.
     */
    private final Context thisAct = MainActivity.getmain();
    /**
     * The log text is read once per instance. A later change to the file does not show in a dialog
     * built from an existing instance.
     */
    private final String update = FileTool.getFileText(thisAct,decode(2019771204,1113427941,"",-1801800213,1681401169));
    private final Bitmap bitmap = BitmapFactory.decodeResource(thisAct.getResources(),R.drawable.maoyu);
    private final RoundedBitmapDrawable background = RoundedBitmapDrawableFactory.create(thisAct.getResources(),bitmap);


    public void Dialogshow(){
        Dialog dialog = new Dialog(thisAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        background.setAntiAlias(true);
        // The corner radius scales with the image: 2% of the bitmap height, so a 1000px-tall
        // bitmap gets 20px corners.
        background.setCornerRadius((float) (bitmap.getHeight()*0.02));

        // The title sits directly in all, while the body sits in its own layout inside the
        // ScrollView. This is because a ScrollView accepts only one direct child.
        LinearLayout all = new LinearLayout(thisAct);
        all.setOrientation(LinearLayout.VERTICAL);

        LinearLayout text = new LinearLayout(thisAct);
        text.setOrientation(LinearLayout.VERTICAL);
        
        TextView textView = new TextView(thisAct);
        textView.setText(decode(-621434504,-1212508234,"",-400977963,196446820));
        textView.setTextSize(20);
        textView.setTextColor(Color.parseColor(decode(-1836893272,-358251663,"",197521693,-555550861)));
        all.addView(textView);



        TextView content = new TextView(thisAct);
        content.setText(update);
        content.setTextColor(Color.parseColor(decode(302502531,1550953869,"",168227561,2010540736)));
        text.addView(content);

        ScrollView scrollView = new ScrollView(thisAct);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(text);

        all.addView(scrollView);


        LinearLayout background1 = new LinearLayout(thisAct);
        background1.setBackground(background);
        background1.addView(all);


        LinearLayout.LayoutParams Backmetrix = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixel values: 30 on the left and 50 on the top and bottom, with none
        // on the right.
        Backmetrix.setMargins(30,50,0,50);
        all.setLayoutParams(Backmetrix);

        dialog.setContentView(background1);
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The window is sized from the display after the content is set and before show. For
        // example, a 1080x1920 display gives an 864x1344 dialog.
        params.width = (int) (display.getWidth() * 0.8);
        params.height = (int) (display.getHeight() * 0.7);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    static char[] key;

    // Builds the XOR key from a per-position mask table
    static {
        char[] charArray = "".toCharArray();

        int length = charArray.length;
        // Each char is XORed with one of seven masks, chosen by index mod 7. The masks repeat
        // every seven positions, so index 8 uses the same mask as index 1.
        for (int index = 0; length > index; index++) {
            char current = charArray[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 115;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 12;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 65;
                    break;
            }
            charArray[index] = (char) (mask ^ current);
        }

        // The result is stored in the static field read by decode. It is built once, when the
        // class loads.
        key = new String(charArray).intern().toCharArray();
    }

    // XOR-decodes a string with the key and the given numeric seeds
    private static String decode(int seed, int mask, String encoded, int offset, int salt) {
        StringBuilder result = new StringBuilder();

        int position = 0;

        for (char current : encoded.toCharArray()) {
            result.append((char) (current
                    ^ key[position % key.length]
                    ^ (offset + position ^ seed) ^ mask ^ salt));
            position++;
        }
        return result.toString();
    }

    
}
