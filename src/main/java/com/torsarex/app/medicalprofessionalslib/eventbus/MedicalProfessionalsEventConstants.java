package com.torsarex.app.medicalprofessionalslib.eventbus;

/**
 * EventBus 标志 config
 */
public class MedicalProfessionalsEventConstants {
}
