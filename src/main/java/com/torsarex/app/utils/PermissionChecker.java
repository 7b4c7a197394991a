/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.utils;

public class PermissionChecker {
}
