package com.torsarex.app.technicianlib.config;

/**
 * 应用描述：theTechnician-model维护的常量类
 */

public class TechnicianAppConstants {
}
