/*
 * Class with no fields or methods, so its instances carry no data.
 */
package com.torsarex.app.hyg_equipment.module;

public class BrandLineCommenModule {
}
