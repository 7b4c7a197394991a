/*
 * Declares an empty public class with no fields or methods.
 */
package com.galtatec.oa.my_project;

public class text {}
