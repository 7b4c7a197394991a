package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiWalletDetailsModule implements Serializable {
}
