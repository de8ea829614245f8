// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.query.matchers;

public class FieldMatcher {
    private String type;

    public static FieldMatcher create() {
        return new FieldMatcher();
    }

    /** Field type in Class.getName() form. */
    public FieldMatcher type(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }
}
