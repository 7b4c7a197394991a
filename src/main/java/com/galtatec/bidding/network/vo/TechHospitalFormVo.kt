/*
 * A list of TechHospitalFormVoItem whose overrides each just call the ArrayList version, so it
 * behaves as a plain ArrayList.
 */
package com.galtatec.bidding.network.vo

class TechHospitalFormVo : ArrayList<TechHospitalFormVoItem>() {
    override fun contains(element: TechHospitalFormVoItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TechHospitalFormVoItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TechHospitalFormVoItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Drops only the first equal element and returns false when none matches.
     */
    override fun remove(element: TechHospitalFormVoItem): Boolean {
        return super.remove(element)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): TechHospitalFormVoItem {
        return super.removeAt(index)
    }

}
