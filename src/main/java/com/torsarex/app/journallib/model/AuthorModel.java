/*
 * Holds a list of author entries, each with four string fields: stick, num, szm and name.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class AuthorModel {

    /**
     * Null until setAuthorarray runs, and the getter returns the stored list itself, so callers
     * should check for null before iterating.
     */
    private List<Authorarray> authorarray;

    public void setAuthorarray(List<Authorarray> authorarray) {
        this.authorarray = authorarray;
    }

    public List<Authorarray> getAuthorarray() {
        return authorarray;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AuthorModel; num is text,
     * not a number.
     */
    public class Authorarray {
        private String stick;
        private String num;
        private String szm;
        private String name;

        public String getStick() {
            return stick;
        }

        public void setStick(String stick) {
            this.stick = stick;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setSzm(String szm) {
            this.szm = szm;
        }

        public String getSzm() {
            return szm;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }

}
