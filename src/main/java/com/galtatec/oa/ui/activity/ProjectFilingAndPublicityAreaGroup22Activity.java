/*
 * Declares two private methods, loadData and getRepairList, both with empty bodies.
 */
package com.galtatec.oa.ui.activity;

public class ProjectFilingAndPublicityAreaGroup22Activity {
    private void loadData(int type) {
    }

    private void getRepairList() {
    }
}
