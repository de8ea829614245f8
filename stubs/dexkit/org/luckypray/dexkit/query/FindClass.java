// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.query;

import org.luckypray.dexkit.query.matchers.ClassMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindClass {
    private final List<String> searchPackages = new ArrayList<>();
    private ClassMatcher matcher = ClassMatcher.create();

    public static FindClass create() {
        return new FindClass();
    }

    /** Class-name prefixes to search in (none: everything). */
    public FindClass searchPackages(String... packages) {
        searchPackages.addAll(Arrays.asList(packages));
        return this;
    }

    public FindClass matcher(ClassMatcher matcher) {
        this.matcher = matcher;
        return this;
    }

    public List<String> getSearchPackages() {
        return searchPackages;
    }

    public ClassMatcher getMatcher() {
        return matcher;
    }
}
