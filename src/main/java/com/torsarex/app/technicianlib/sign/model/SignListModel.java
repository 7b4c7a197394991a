package com.torsarex.app.technicianlib.sign.model;

import java.io.Serializable;

public class SignListModel implements Serializable {
}
