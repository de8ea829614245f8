// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.query.matchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassMatcher {
    private final List<String> usingStrings = new ArrayList<>();

    public static ClassMatcher create() {
        return new ClassMatcher();
    }

    /** All the strings must be loaded somewhere in the class's methods (exact equality). */
    public ClassMatcher usingStrings(String... strings) {
        usingStrings.addAll(Arrays.asList(strings));
        return this;
    }

    public List<String> getUsingStrings() {
        return usingStrings;
    }
}
