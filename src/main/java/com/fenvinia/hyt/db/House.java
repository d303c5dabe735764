/*
 * Holds one house row: twelve stored values, whose constructor order matches the column order
 * HouseDao reads, plus a selected flag kept only in memory. HouseDao fills it through the full
 * constructor or the setters and writes it back through the getters; propertyId is the table key.
 */
package com.fenvinia.hyt.db;

/**
 * A house of the logged-in phone, stored by HouseDao with propertyId as its key. selected is kept
 * on the device only, for the house list.
 */
public class House {
    /**
     * Primary key. HouseDao's updateKeyAfterInsert overwrites it with the row id an insert
     * returns, which is the same number because PROPERTY_ID is an INTEGER PRIMARY KEY column.
     */
    private long propertyId;
    private String customerName;
    private long groupId;
    private long customerId;
    private long periodsId;
    private String address;
    private long seatId;
    private long projectId;
    private String type;
    private long areaId;
    private long buildingId;
    private String customerPhone;
    /**
     * Transient and absent from HouseDao's columns, so it is never stored and is false on every
     * House that HouseDao builds; Java serialization skips it as well.
     */
    private transient boolean selected;

    /**
     * Leaves every id at 0 and the strings null; inserting such a House stores it under propertyId
     * 0.
     */
    public House() {
    }

    /**
     * Arguments follow HouseDao.Properties ordinals 0 to 11, the order in which readEntity passes
     * cursor columns; reordering parameters here without changing readEntity would put values into
     * the wrong fields.
     */
    public House(long propertyId, String customerName, long groupId, long customerId, long periodsId, String address, long seatId, long projectId, String type, long areaId, long buildingId, String customerPhone) {
        this.propertyId = propertyId;
        this.customerName = customerName;
        this.groupId = groupId;
        this.customerId = customerId;
        this.periodsId = periodsId;
        this.address = address;
        this.seatId = seatId;
        this.projectId = projectId;
        this.type = type;
        this.areaId = areaId;
        this.buildingId = buildingId;
        this.customerPhone = customerPhone;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(long periodsId) {
        this.periodsId = periodsId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getSeatId() {
        return seatId;
    }

    public void setSeatId(long seatId) {
        this.seatId = seatId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(long buildingId) {
        this.buildingId = buildingId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
