package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class SearchDatasModel implements Serializable {
}
