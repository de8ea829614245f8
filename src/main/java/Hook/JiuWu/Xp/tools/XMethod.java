/*
 * Builder for reflective method lookup: start with clz or obj, narrow with name, param or
 * ignoreParam, ret and filters, then call get or invoke. get walks the class and its superclasses
 * below Object through their declared methods, so private methods are found, and returns the first
 * match made accessible. An unset name or return type matches any method. Parameters default to
 * none, so a method that takes parameters needs param or ignoreParam.
 */
package Hook.JiuWu.Xp.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds a method of a host class by name, parameters, return type and filters, and invokes it:
 * statically when started with clz, on the object when started with obj.
 */
public class XMethod {
    Class<?> clz;
    Object obj;
    String name;
    Class<?>[] params = new Class<?>[0];
    boolean ignoreParam;
    Class<?> ret;
    List<Filter> filters = new ArrayList<>();

    public interface Filter {
        boolean match(Method method);
    }

    public static XMethod clz(String name) {
        return clz(XClass.loadEx(name));
    }

    public static XMethod clz(Class<?> clz) {
        XMethod xMethod = new XMethod();
        xMethod.clz = clz;
        return xMethod;
    }

    public static XMethod obj(Object obj) {
        XMethod xMethod = clz(obj.getClass());
        xMethod.obj = obj;
        return xMethod;
    }

    //参数个数为count，且第index个参数类型为type
    public static Filter ParamFilter(int count, int index, Class<?> type) {
        // The type is read only when the count matches; index must be below count.
        return method -> method.getParameterCount() == count && method.getParameterTypes()[index] == type;
    }

    public XMethod name(String name) {
        this.name = name;
        return this;
    }

    public XMethod param(Class<?>... params) {
        this.params = params;
        return this;
    }

    public XMethod ignoreParam() {
        this.ignoreParam = true;
        return this;
    }

    public XMethod ret(Class<?> ret) {
        this.ret = ret;
        return this;
    }

    public XMethod filter(Filter... filters) {
        this.filters.addAll(List.of(filters));
        return this;
    }

    private boolean match(Method method) {
        if (name != null && !method.getName().equals(name)) return false;
        // Types must match exactly: param(String.class) does not match a method taking Object.
        if (!ignoreParam && !Arrays.equals(method.getParameterTypes(), params)) return false;
        if (ret != null && method.getReturnType() != ret) return false;
        for (Filter filter : filters)
            if (!filter.match(method)) return false;
        return true;
    }

    public Method get() throws NoSuchMethodException {
        // Object's own methods are never searched, and a subclass's method is found before one it
        // overrides higher up.
        for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass())
            for (Method method : c.getDeclaredMethods())
                if (match(method)) {
                    method.setAccessible(true);
                    return method;
                }
        throw new NoSuchMethodException(clz.getName() + "#" + name);
    }

    public Object invoke(Object... args) throws Exception {
        try {
            return get().invoke(obj, args);
        } catch (InvocationTargetException e) {
            // The target's own exception is rethrown unwrapped, so callers catch what the host
            // method threw.
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }
}
