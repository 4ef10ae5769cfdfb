// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): a reader found nearby.
package com.example.dmitry.roamlib.external;

public class Device {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
