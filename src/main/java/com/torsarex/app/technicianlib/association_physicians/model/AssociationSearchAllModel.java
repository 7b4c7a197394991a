package com.torsarex.app.technicianlib.association_physicians.model;

import java.io.Serializable;

public class AssociationSearchAllModel implements Serializable {
}
