/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package com.galtatec.oa.module;

public class HomeProjectModule {

}
