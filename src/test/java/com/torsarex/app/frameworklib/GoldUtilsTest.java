package com.torsarex.app.frameworklib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts of gold shown in 万 and 亿 (frameworklib's GoldUtils, and partsmarketlib's own copy). */
public class GoldUtilsTest {

    @Test
    public void oneHundredMillionShowsAsOneYi() {
        assertEquals("1.0亿", com.torsarex.app.frameworklib.utils.GoldUtils.getPlasticForString("100005000"));
        assertEquals("1.0亿", com.torsarex.app.partsmarketlib.utils.GoldUtils.getPlasticForString("100005000"));
    }
}
