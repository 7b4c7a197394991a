package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class HonorListModel implements Serializable {

    public static class Result implements Serializable {
    }

    public static class ProductLine implements Serializable {
    }

    public static class QuestionnairesDTO implements Serializable {
    }

    public static class RegistrationInfoList implements Serializable {
    }

    public static class Awards implements Serializable {
    }
}
