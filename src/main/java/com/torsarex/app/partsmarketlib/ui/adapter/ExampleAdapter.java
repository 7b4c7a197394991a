package com.torsarex.app.partsmarketlib.ui.adapter;

/**
 * <p>
 * 描述：示例Adapter
 */

public class ExampleAdapter  {
}
