package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class ListParamsModel implements Serializable {
}
