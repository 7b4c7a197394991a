package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class EditorDraftsListModel implements Serializable {

    public static class ListBean implements Serializable {
    }
}
