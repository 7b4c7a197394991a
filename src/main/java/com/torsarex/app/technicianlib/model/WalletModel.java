package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class WalletModel implements Serializable {
}
