package com.torsarex.app.medicalprofessionalslib.eventbus;

/**
 * 信息传递 Event
 */
public class MedicalProfessionalsMessageEvent {
}
