package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class ListBannerModel implements Serializable {
}
