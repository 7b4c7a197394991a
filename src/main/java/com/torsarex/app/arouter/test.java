/*
 * Declares an empty class with no fields or methods.
 */
package com.torsarex.app.arouter;

public class test {
}
