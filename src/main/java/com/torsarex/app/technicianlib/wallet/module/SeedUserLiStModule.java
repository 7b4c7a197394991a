package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class SeedUserLiStModule implements Serializable {

    public static class ListBean implements Serializable {
    }
}
