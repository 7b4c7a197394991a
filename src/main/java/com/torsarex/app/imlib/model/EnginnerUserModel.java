package com.torsarex.app.imlib.model;

import java.io.Serializable;

public class EnginnerUserModel implements Serializable {
}
