package com.torsarex.app.userlib.utils;

import java.util.regex.Pattern;

/**
 * Rules for account texts.
 */
public class RegularUtils {

    /** A user name that the server made up: "用户" (or "user") followed by digits only. */
    private static final Pattern DEFAULT_USER_NAME = Pattern.compile("^(用户|user)\\d+$");

    /**
     * Whether the name is the default one given at registration, which a real name must replace.
     */
    public static boolean userName(String name) {
        return name != null && DEFAULT_USER_NAME.matcher(name.trim()).matches();
    }
}
