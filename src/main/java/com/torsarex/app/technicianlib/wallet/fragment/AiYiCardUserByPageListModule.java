package com.torsarex.app.technicianlib.wallet.fragment;

import java.io.Serializable;

public class AiYiCardUserByPageListModule implements Serializable {
}
