// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.result;

import org.objectweb.asm.Type;

import java.lang.reflect.Method;

public class MethodData {
    private final String className;
    private final String methodName;
    private final String descriptor;
    private final String returnType;

    public MethodData(String className, String methodName, String descriptor, String returnType) {
        this.className = className;
        this.methodName = methodName;
        this.descriptor = descriptor;
        this.returnType = returnType;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public ClassData getReturnType() {
        return new ClassData(returnType);
    }

    public Class<?> getClassInstance(ClassLoader classLoader) throws ClassNotFoundException {
        return Class.forName(className, false, classLoader);
    }

    public Method getMethodInstance(ClassLoader classLoader) throws ReflectiveOperationException {
        for (Method m : getClassInstance(classLoader).getDeclaredMethods()) {
            if (m.getName().equals(methodName) && Type.getMethodDescriptor(m).equals(descriptor)) {
                m.setAccessible(true);
                return m;
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + descriptor);
    }
}
