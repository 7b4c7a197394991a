/*
 * Callback for a bottom button click that passes the position, a type string and the equipment
 * module.
 */
package com.torsarex.app.hyg_equipment.listener;

import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;

public interface BottomBtnOnClickListener {
    void onClick(int position, String type, EquipmentCompanyAndProductModule equipmentCompanyAndProductModule);
}
