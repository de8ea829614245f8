// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.query;

import org.luckypray.dexkit.query.matchers.MethodMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindMethod {
    private final List<String> searchPackages = new ArrayList<>();
    private MethodMatcher matcher = MethodMatcher.create();

    public static FindMethod create() {
        return new FindMethod();
    }

    /** Class-name prefixes to search in (none: everything). */
    public FindMethod searchPackages(String... packages) {
        searchPackages.addAll(Arrays.asList(packages));
        return this;
    }

    public FindMethod matcher(MethodMatcher matcher) {
        this.matcher = matcher;
        return this;
    }

    public List<String> getSearchPackages() {
        return searchPackages;
    }

    public MethodMatcher getMatcher() {
        return matcher;
    }
}
