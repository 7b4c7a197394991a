/*
 * Callback for a click on a course catalog item, identified only by its position.
 */
package com.torsarex.app.classroomlib.listener;

public interface DelegateCourseDetailListener {
    void onCourseCatalogItemClick(int position);
}
