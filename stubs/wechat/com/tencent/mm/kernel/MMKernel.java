// Stand-in for WeChat's kernel service registry: service(api) gives the implementation of a service interface.
package com.tencent.mm.kernel;

import com.tencent.mm.plugin.emoji.api.IEmojiStorage;
import com.tencent.mm.plugin.emoji.model.EmojiStorage;

import java.util.HashMap;
import java.util.Map;

public class MMKernel {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(IEmojiStorage.class, new EmojiStorage());
    }

    public static Object service(Class<?> api) {
        return services.get(api);
    }
}
