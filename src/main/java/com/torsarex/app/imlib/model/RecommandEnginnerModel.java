package com.torsarex.app.imlib.model;

import java.io.Serializable;

public class RecommandEnginnerModel implements Serializable {
}
