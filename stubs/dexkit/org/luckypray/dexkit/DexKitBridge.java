// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit;

import org.luckypray.dexkit.query.FindClass;
import org.luckypray.dexkit.query.FindField;
import org.luckypray.dexkit.query.FindMethod;
import org.luckypray.dexkit.query.matchers.ClassMatcher;
import org.luckypray.dexkit.query.matchers.FieldMatcher;
import org.luckypray.dexkit.query.matchers.MethodMatcher;
import org.luckypray.dexkit.result.ClassData;
import org.luckypray.dexkit.result.FieldData;
import org.luckypray.dexkit.result.MethodData;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unlike DexKit, which reads dex files from an APK through its native library and is closed after
 * use, this class parses Java class files with ASM once in create() and has no close().
 */
public class DexKitBridge {
    private static class ClassInfo {
        String name;
        List<FieldData> fields = new ArrayList<>();
        List<MethodInfo> methods = new ArrayList<>();
    }

    private static class MethodInfo {
        MethodData data;
        String[] params;
        String ret;
        Set<String> strings = new HashSet<>();
        Set<Integer> numbers = new HashSet<>();
    }

    private List<ClassInfo> classes = new ArrayList<>();

    private DexKitBridge() {
    }

    /** path: a folder of class files or a jar of them. Every class file is read once, here. */
    public static DexKitBridge create(String path) {
        DexKitBridge bridge = new DexKitBridge();
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                try (Stream<Path> walk = Files.walk(file.toPath())) {
                    for (Path p : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        bridge.classes.add(read(Files.readAllBytes(p)));
                    }
                }
            } else {
                try (ZipFile zip = new ZipFile(file)) {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        if (!entry.getName().endsWith(".class")) continue;
                        try (InputStream in = zip.getInputStream(entry)) {
                            bridge.classes.add(read(in.readAllBytes()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bridge.classes.sort(Comparator.comparing(c -> c.name));
        return bridge;
    }

    /** Class.getName() form: "int", "java.lang.String", "[B", "[Ljava.lang.String;". */
    private static String typeName(Type type) {
        return type.getSort() == Type.ARRAY ? type.getDescriptor().replace('/', '.') : type.getClassName();
    }

    private static ClassInfo read(byte[] bytes) {
        ClassInfo info = new ClassInfo();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                info.name = name.replace('/', '.');
            }

            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                info.fields.add(new FieldData(info.name, name, typeName(Type.getType(descriptor))));
                return null;
            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodInfo m = new MethodInfo();
                m.params = Arrays.stream(Type.getArgumentTypes(descriptor)).map(DexKitBridge::typeName).toArray(String[]::new);
                m.ret = typeName(Type.getReturnType(descriptor));
                m.data = new MethodData(info.name, name, descriptor, m.ret);
                info.methods.add(m);
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Only int constants are collected here; long, float and double constants
                        // in the code are never recorded, whereas DexKit's number matching also
                        // covers those.
                        if (opcode >= Opcodes.ICONST_M1 && opcode <= Opcodes.ICONST_5) m.numbers.add(opcode - Opcodes.ICONST_0);
                    }

                    @Override
                    public void visitIntInsn(int opcode, int operand) {
                        if (opcode == Opcodes.BIPUSH || opcode == Opcodes.SIPUSH) m.numbers.add(operand);
                    }

                    @Override
                    public void visitLdcInsn(Object value) {
                        if (value instanceof String) m.strings.add((String) value);
                        if (value instanceof Integer) m.numbers.add((Integer) value);
                    }
                };
            }
        }, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return info;
    }

    private static boolean inPackages(String className, List<String> packages) {
        if (packages.isEmpty()) return true;
        for (String p : packages) {
            if (className.startsWith(p)) return true;
        }
        return false;
    }

    private static boolean matches(MethodInfo m, MethodMatcher matcher) {
        if (matcher.getReturnType() != null && !matcher.getReturnType().equals(m.ret)) return false;
        if (matcher.getParamTypes() != null && !Arrays.equals(matcher.getParamTypes(), m.params)) return false;
        if (matcher.getParamCount() >= 0 && matcher.getParamCount() != m.params.length) return false;
        for (int n : matcher.getUsingNumbers()) {
            if (!m.numbers.contains(n)) return false;
        }
        return m.strings.containsAll(matcher.getUsingStrings());
    }

    public List<MethodData> findMethod(FindMethod query) {
        List<MethodData> result = new ArrayList<>();
        for (ClassInfo c : classes) {
            if (!inPackages(c.name, query.getSearchPackages())) continue;
            for (MethodInfo m : c.methods) {
                if (matches(m, query.getMatcher())) result.add(m.data);
            }
        }
        return result;
    }

    public List<FieldData> findField(FindField query) {
        FieldMatcher matcher = query.getMatcher();
        List<FieldData> result = new ArrayList<>();
        for (ClassInfo c : classes) {
            if (!inPackages(c.name, query.getSearchPackages())) continue;
            for (FieldData f : c.fields) {
                if (matcher.getType() == null || matcher.getType().equals(f.getTypeName())) result.add(f);
            }
        }
        return result;
    }

    public List<ClassData> findClass(FindClass query) {
        ClassMatcher matcher = query.getMatcher();
        List<ClassData> result = new ArrayList<>();
        for (ClassInfo c : classes) {
            if (!inPackages(c.name, query.getSearchPackages())) continue;
            Set<String> strings = new HashSet<>();
            for (MethodInfo m : c.methods) strings.addAll(m.strings);
            if (strings.containsAll(matcher.getUsingStrings())) result.add(new ClassData(c.name));
        }
        return result;
    }
}
