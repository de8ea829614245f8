// Project stand-in for the DexKit API (whose engine is an Android native library): searches class files with ASM.
package org.luckypray.dexkit.query;

import org.luckypray.dexkit.query.matchers.FieldMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindField {
    private final List<String> searchPackages = new ArrayList<>();
    private FieldMatcher matcher = FieldMatcher.create();

    public static FindField create() {
        return new FindField();
    }

    /** Class-name prefixes to search in (none: everything). */
    public FindField searchPackages(String... packages) {
        searchPackages.addAll(Arrays.asList(packages));
        return this;
    }

    public FindField matcher(FieldMatcher matcher) {
        this.matcher = matcher;
        return this;
    }

    public List<String> getSearchPackages() {
        return searchPackages;
    }

    public FieldMatcher getMatcher() {
        return matcher;
    }
}
