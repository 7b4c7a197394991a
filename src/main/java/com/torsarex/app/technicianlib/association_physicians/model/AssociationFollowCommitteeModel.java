package com.torsarex.app.technicianlib.association_physicians.model;

import java.io.Serializable;

public class AssociationFollowCommitteeModel implements Serializable {

    public static class AssociationFollowCommitteeBean implements Serializable {
    }
}
