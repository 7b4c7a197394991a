/*
 * Holds a count that starts at 0 and a boss flag that starts as false. Because of the JavaBean
 * boolean naming, the flag is read through isBoss and written through setBoss.
 */
package com.galtatec.oa.module;

public class YizhangtongCountModule {
    private int count = 0;
    private boolean isBoss;


    public boolean isBoss() {
        return isBoss;
    }

    public void setBoss(boolean boss) {
        isBoss = boss;
    }




    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
