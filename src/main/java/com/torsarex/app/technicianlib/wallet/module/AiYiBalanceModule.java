package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiBalanceModule implements Serializable {
}
