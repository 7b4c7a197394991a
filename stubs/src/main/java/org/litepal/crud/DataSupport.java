package org.litepal.crud;

/**
 * Stand-in for the LitePal ORM base class (LitePal 1.x/2.x is not served by a registry). Models
 * extend it; the members that the app calls are added here by the parts that call them.
 */
public class DataSupport {
}
