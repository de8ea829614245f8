// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.result;

import java.lang.reflect.Field;

public class FieldData {
    private final String className;
    private final String fieldName;
    private final String typeName;

    public FieldData(String className, String fieldName, String typeName) {
        this.className = className;
        this.fieldName = fieldName;
        this.typeName = typeName;
    }

    /** Field type in Class.getName() form. */
    public String getTypeName() {
        return typeName;
    }

    public Field getFieldInstance(ClassLoader classLoader) throws ReflectiveOperationException {
        Field field = Class.forName(className, false, classLoader).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
