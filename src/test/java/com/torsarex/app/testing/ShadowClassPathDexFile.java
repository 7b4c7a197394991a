package com.torsarex.app.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * On the JVM the app's classes are class files, not a dex: this DexFile lists, as a dex would,
 * the classes that the class path's folders hold under the package that ARouter scans for its
 * route tables (com.alibaba.android.arouter.routes), so ARouter.init finds the app's own tables.
 */
@Implements(DexFile.class)
public class ShadowClassPathDexFile {

    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws java.io.IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> dirs = ShadowClassPathDexFile.class.getClassLoader().getResources(ROUTES);
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class")) {
                        names.add(ROUTES.replace('/', '.') + "." + n.substring(0, n.length() - 6));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
