package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiHomeProductModule implements Serializable {

    public static class ListBean implements Serializable {
    }
}
