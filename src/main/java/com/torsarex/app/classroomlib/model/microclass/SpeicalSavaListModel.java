package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SpeicalSavaListModel implements java.io.Serializable {
}
