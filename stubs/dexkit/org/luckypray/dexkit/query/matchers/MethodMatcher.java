// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.query.matchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Type names in Class.getName() form ("int", "java.lang.String", "[B"). Unset parts match anything. */
public class MethodMatcher {
    private String returnType;
    private String[] paramTypes;
    private int paramCount = -1;
    private int[] usingNumbers = new int[0];
    private final List<String> usingStrings = new ArrayList<>();

    public static MethodMatcher create() {
        return new MethodMatcher();
    }

    public MethodMatcher returnType(String type) {
        returnType = type;
        return this;
    }

    public MethodMatcher paramTypes(String... types) {
        paramTypes = types;
        return this;
    }

    public MethodMatcher paramCount(int count) {
        paramCount = count;
        return this;
    }

    /** All the numbers must be used by the method. */
    public MethodMatcher usingNumbers(int... numbers) {
        usingNumbers = numbers;
        return this;
    }

    /** All the strings must be loaded by the method (exact equality). */
    public MethodMatcher usingStrings(String... strings) {
        usingStrings.addAll(Arrays.asList(strings));
        return this;
    }

    public String getReturnType() {
        return returnType;
    }

    public String[] getParamTypes() {
        return paramTypes;
    }

    public int getParamCount() {
        return paramCount;
    }

    public int[] getUsingNumbers() {
        return usingNumbers;
    }

    public List<String> getUsingStrings() {
        return usingStrings;
    }
}
