/*
 * Declares the empty class text, which has no fields or methods.
 */
package com.galtatec.oa.lock;

public class text {
}
