// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.result;

public class ClassData {
    private final String className;

    public ClassData(String className) {
        this.className = className;
    }

    /** Class.getName() form. */
    public String getClassName() {
        return className;
    }
}
