/*
 * An empty public class with no members or behaviour.
 */
package com.torsarex.app.hyg_equipment.view;

public class test {
}
