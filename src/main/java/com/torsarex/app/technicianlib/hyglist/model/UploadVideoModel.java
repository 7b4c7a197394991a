package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class UploadVideoModel implements Serializable {
}
