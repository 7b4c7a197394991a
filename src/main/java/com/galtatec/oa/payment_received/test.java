/*
 * Declares an empty public class test with no fields or methods.
 */
package com.galtatec.oa.payment_received;

public class test {
}
