/*
 * Searches the host's dex files through the shared DexKitBridge for the first method or class
 * whose code uses all the given strings. When none does, it throws a RuntimeException naming the
 * strings. Bridge must be set before either call.
 */
package Hook.JiuWu.Xp.tools;

import org.luckypray.dexkit.DexKitBridge;
import org.luckypray.dexkit.query.FindClass;
import org.luckypray.dexkit.query.FindMethod;
import org.luckypray.dexkit.query.matchers.ClassMatcher;
import org.luckypray.dexkit.query.matchers.MethodMatcher;
import org.luckypray.dexkit.result.ClassData;
import org.luckypray.dexkit.result.MethodData;

import java.util.Arrays;
import java.util.List;

public class Dexkit {
    //宿主代码的搜索桥，由启动类创建
    public static DexKitBridge Bridge;

    //第一个同时使用这些字符串的方法
    public static MethodData FindMethodbyStr(String... strings) {
        List<MethodData> methods = Bridge.findMethod(FindMethod.create().matcher(MethodMatcher.create().usingStrings(strings)));
        // Throwing here turns a missing match into an error naming the strings, instead of an
        // index error from get(0).
        if (methods.isEmpty()) throw new RuntimeException("No method uses " + Arrays.toString(strings));
        return methods.get(0);
    }

    //第一个同时使用这些字符串的类
    public static ClassData FindClassbyStr(String... strings) {
        List<ClassData> classes = Bridge.findClass(FindClass.create().matcher(ClassMatcher.create().usingStrings(strings)));
        if (classes.isEmpty()) throw new RuntimeException("No class uses " + Arrays.toString(strings));
        return classes.get(0);
    }
}
