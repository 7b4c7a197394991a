package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiHomeCardListModule implements Serializable {

    public static class Result implements Serializable {
    }
}
