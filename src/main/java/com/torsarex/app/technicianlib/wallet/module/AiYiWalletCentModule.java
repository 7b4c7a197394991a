package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiWalletCentModule implements Serializable {

    public static class Options implements Serializable {
    }
}
