package com.torsarex.app.technicianlib.researcher.data;

import java.io.Serializable;

public class ResercherMenuBean implements Serializable {

    public static class ResultDTO implements Serializable {
    }
}
