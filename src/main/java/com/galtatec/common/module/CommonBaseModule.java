/*
 * Empty class with no fields or methods; adds nothing when extended.
 */
package com.galtatec.common.module;

public class CommonBaseModule {

}
