package com.torsarex.app.medicalprofessionalslib.config;

/**
 * App引入配置静态信息
 */
public class MedicalProfessionalsAppConstants {

}
