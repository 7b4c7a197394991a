/*
 * Holds a list of ListBean entries, each with a name, phone, location, address and id, and stores
 * and returns the list by reference. ResultCount is a second nested type with name, tel, address
 * and id. The outer class has no field of that type, so its instances are built and passed on
 * separately.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class UserAddressListModule implements Serializable {
    private List<UserAddressListModule.ListBean> list;

    public List<UserAddressListModule.ListBean> getList() {
        return list;
    }

    public void setList(List<UserAddressListModule.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String userName;
        private String phone;
        /**
         * userLocation and address are separate strings, and nothing here joins them or checks
         * them against each other.
         */
        private String userLocation;
        private String address;
        private String id;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserLocation() {
            return userLocation;
        }

        public void setUserLocation(String userLocation) {
            this.userLocation = userLocation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Holds an entry like ListBean but with tel in place of phone and no location. It cannot be
     * reached from the outer object's fields, so serializing the outer object never includes one.
     */
    public static class ResultCount implements Serializable {
        private String name;
        private String tel;
        private String address;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
