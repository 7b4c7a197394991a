/*
 * Pins down SchemeUtils.parseUriQuery: values stay percent-encoded, a repeated key keeps its later
 * value, a segment with no "=" is dropped, a link without a query gives an empty map and a null
 * link gives null.
 */
package com.torsarex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

/** The query rules that the deep-link screen rests on. */
public class SchemeUtilsTest {

    @Test
    public void queryParamsKeepTheirEscapesAndTheLastValueWins() {
        // type appears twice; the map holds the later value.
        Map<String, String> m = SchemeUtils.parseUriQuery("haoyigong://open?type=h5link&params=%7B%7D&type=liveHome");
        assertEquals("liveHome", m.get("type"));
        assertEquals("%7B%7D", m.get("params"));
    }

    @Test
    public void segmentWithoutValueIsSkipped() {
        Map<String, String> m = SchemeUtils.parseUriQuery("haoyigong://open?flag&type=aiyiHome");
        assertEquals(1, m.size());
        assertEquals("aiyiHome", m.get("type"));
    }

    @Test
    public void noQueryGivesAnEmptyMapAndNoLinkGivesNull() {
        assertTrue(SchemeUtils.parseUriQuery("haoyigong://open").isEmpty());
        assertNull(SchemeUtils.parseUriQuery(null));
    }
}
