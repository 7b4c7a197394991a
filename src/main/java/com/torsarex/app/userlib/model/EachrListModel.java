package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class EachrListModel implements Serializable {
}
