/*
 * Declares an empty public class with no fields or methods.
 */
package com.galtatec.oa;

public class test {

}
