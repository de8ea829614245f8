/*
 * Shows a settings screen with one switch, and stores settings as key/value pairs in a JSON file
 * on external storage. Toggling the switch shows a toast and calls writeJsonToAppDataDirectory
 * with true or false. That method reads the whole file, changes one key and writes the file back.
 * getSettingValue reads a file and returns the value for one key. Directory names, file names,
 * keys, toast texts and the status bar colour all come from decode, which XORs characters with a
 * key array built in a static initializer.
 */
package Hook.JiuWu.Xp.UI.Menu;

import Hook.JiuWu.Xp.R;
import Hook.JiuWu.Xp.UI.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is for API 23, which SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs. parseColor throws
        // IllegalArgumentException if the decoded text is not a colour it accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor(decode(1215249819, -1017623785, "", 736333997, 922587826)));
            // 浅色状态栏图标，布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.settings);
        // Only the listener is attached here. The switch's checked state is not loaded from the
        // stored setting, so it starts as the layout declares.
        Switch showSwitch = findViewById(R.id.setting_Show);
        final SwitchListener listener = new SwitchListener();
        showSwitch.setOnCheckedChangeListener(listener);


    }

    /**
     * Handles each toggle with a toast, then a write of the new boolean under a decoded key. The
     * write uses MainActivity.getmain() as the context.
     */
    class SwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            if (isChecked) {
                Toast.makeText(SettingActivity.this.getApplication(), decode(-875838823, -774622389, "", -1851791101, 2002624626), Toast.LENGTH_SHORT).show();
                // The toast appears before the write and does not depend on the write's boolean
                // result.
                SettingActivity.this.writeJsonToAppDataDirectory(MainActivity.getmain(), decode(1355418257, 1533479993, "", -758137912, 1194974356), true);
            } else {
                Toast.makeText(SettingActivity.this.getApplication(), decode(-659942430, -2092573177, "", -1894923952, -1967897044), Toast.LENGTH_SHORT).show();
                SettingActivity.this.writeJsonToAppDataDirectory(MainActivity.getmain(), decode(-836969789, -1976627284, "", -180725650, 1387844270), false);
            }
        }

        /**
         * The key used by this nested decode. The static block below fills it once, when the class
         * is initialized.
         */
        static char[] key;

        static {
            char[] key = "".toCharArray();
            int length = key.length;
            for (int i = 0; length > i; ++i) {
                char key2 = key[i];
                int i2;
                // Each character is XORed with one of seven fixed values chosen by index modulo 7.
                // For example, index 9 gives 9 % 7 = 2 and uses 100, and index 7 reuses the value
                // for index 0.
                switch (i % 7) {
                    case 0:
                        i2 = 85;
                        break;
                    case 1:
                        i2 = 72;
                        break;
                    case 2:
                        i2 = 100;
                        break;
                    case 3:
                        i2 = 101;
                        break;
                    case 4:
                        i2 = 115;
                        break;
                    case 5:
                        i2 = 80;
                        break;
                    default:
                        i2 = 69;
                        break;
                }
                key[i] = (char) (i2 ^ key2);
            }
            // toCharArray on the interned string returns a new array, which becomes the key.
            SwitchListener.key = new String(key).intern().toCharArray();
        }

        private static String decode(int i, int i2, String str, int i3, int i4) {
            StringBuilder sb = new StringBuilder();
            char[] charArray = str.toCharArray();
            int length = charArray.length;
            for (int i5 = 0; i5 < length; i5++) {
                // Because + binds tighter than ^, the middle term is (i3 + i5) ^ i, so the mask
                // changes with position. The output has exactly as many characters as str.
                sb.append((char) (charArray[i5] ^ key[i5 % key.length] ^ (i3 + i5 ^ i) ^ i2 ^ i4));
            }
            return sb.toString();
        }
    }

    /**
     * Returns true after a full read-merge-write, and false on JSONException or IOException. A
     * null value matches no instanceof branch, so value.toString() throws NullPointerException,
     * which is not caught here.
     */
    public boolean writeJsonToAppDataDirectory(Context context, String key, Object value) {
        try {
            // 获取外部存储中的目录
            File fileDirectory = new File(Environment.getExternalStorageDirectory().getPath() + decode(-776606714, 612284869, "", 736172730, -205465736));
            if (!fileDirectory.exists()) {
                // mkdir creates only the last path component, and its result is not checked. If
                // the directory is still missing, the FileWriter below throws IOException and the
                // method returns false.
                fileDirectory.mkdir();
            }

            // 创建或打开文件
            File fileDir = new File(fileDirectory, decode(1965243498, -64157594, "", -1891937732, 1196768989));


            //读取json
            JSONObject jsonObject;
            if (fileDir.exists()) {
                FileInputStream inputStream = new FileInputStream(fileDir);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String jsonString = new String(buffer);
                inputStream.close();
                // If the file exists but is empty or not a JSON object, this throws JSONException,
                // and the method returns false without writing anything.
                jsonObject = new JSONObject(jsonString);
            } else {
                // 如果文件不存在，创建一个新的 JSON 对象
                jsonObject = new JSONObject();
            }


            // 添加或修改键值对
            if (value instanceof String) {
                // Every branch calls the same put(String, Object). The chain only decides whether
                // the value is stored as it is or as text, so a Long 5 is stored as the string
                // "5".
                jsonObject.put(key, value);
            } else if (value instanceof Integer) {
                jsonObject.put(key, value);
            } else if (value instanceof Boolean) {
                jsonObject.put(key, value);
            } else if (value instanceof Float) {
                jsonObject.put(key, value);
            } else if (value instanceof Double) {
                jsonObject.put(key, value);
            } else {
                // 对于其他类型，转换为字符串
                jsonObject.put(key, value.toString());
            }

            // 将 JSON 对象转换为字符串
            String jsonString = jsonObject.toString();
            // FileWriter truncates the file and writes the merged object, so keys other than the
            // given one keep their earlier values.
            FileWriter fileWriter = new FileWriter(fileDir);


            // 将键值对写入文件
            fileWriter.write(jsonString);
            fileWriter.flush();
            fileWriter.close();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the file cannot be opened or read, when its text is not a JSON object, or
     * when the key is absent. Otherwise it returns the stored object, for example the Boolean
     * written by the switch.
     */
    public Object getSettingValue(Context context, String key) {
        File fileDir = new File(Environment.getExternalStorageDirectory().getPath() + decode(1239394837, -1091160566, "", 1630889469, -909700054), decode(155105006, 126579331, "", -732467691, 2003650591));
        String jsonString = null;
        try {
            FileInputStream inputStream = new FileInputStream(fileDir);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators. JSON parsing accepts this, because line
                // breaks between tokens are only whitespace.
                builder.append(line);
            }
            inputStream.close();
            jsonString = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // jsonString is still null here when reading threw, for example FileNotFoundException for
        // a missing file.
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // JSONObject.get throws JSONException for a missing key, and the catch below turns
                // that into a null result.
                return jsonObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The outer class's key, separate from SwitchListener.key. The static block below builds it
     * with a different set of seven values.
     */
    static char[] key;

    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        for (int i = 0; length > i; i++) {
            char key = charArray[i];
            int i2;
            switch (i % 7) {
                case 0:
                    i2 = 50;
                    break;
                case 1:
                    i2 = 53;
                    break;
                case 2:
                    i2 = 85;
                    break;
                case 3:
                    i2 = 32;
                    break;
                case 4:
                    i2 = 61;
                    break;
                case 5:
                    i2 = 120;
                    break;
                default:
                    i2 = 16;
                    break;
            }
            charArray[i] = (char) (i2 ^ key);
        }
        key = new String(charArray).intern().toCharArray();
    }

    /**
     * The same scheme as SwitchListener.decode, but it uses the outer key. The same arguments
     * therefore give different text in the two classes.
     */
    private static String decode(int i, int i2, String str, int i3, int i4) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        for (int i5 = 0; i5 < length; i5++) {
            sb.append((char) (charArray[i5] ^ key[i5 % key.length] ^ (i3 + i5 ^ i) ^ i2 ^ i4));
        }
        return sb.toString();
    }
}
