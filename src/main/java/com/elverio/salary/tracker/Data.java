/*
 * Holds one day's attendance record: a row id, the date text, check-in and check-out instants as
 * boxed Longs, the worked-time text diffe, the day's salary and a month number. Other classes read
 * date, diffe and salary both directly as package-private fields and through the getters.
 */
package com.elverio.salary.tracker;

public class Data {
    int id;
    String date;
    /**
     * These fields are boxed, so they are null when unset, including after the no-argument
     * constructor. Readers unbox them, and they treat a checkout of 0 as not yet checked out.
     */
    Long checkin;
    Long checkout;
    /**
     * This is expected as colon-separated hours, minutes and seconds, because the salary report
     * splits it on ':' and parses three integers.
     */
    String diffe;
    int salary, month;

    public Data() {
    }

    public Data(String date, Long checkin, Long checkout, String diffe, int salary, int month) {
        this.date = date;
        this.checkin = checkin;
        this.checkout = checkout;
        this.diffe = diffe;
        this.salary = salary;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Data(int id, String date, Long checkin, Long checkout, String diffe, int salary, int month) {
        this.id = id;
        this.date = date;
        this.checkin = checkin;
        this.checkout = checkout;
        this.diffe = diffe;
        this.salary = salary;
        this.month = month;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCheckin(Long checkin) {
        this.checkin = checkin;
    }

    public void setCheckout(Long checkout) {
        this.checkout = checkout;
    }

    public void setDiffe(String diffe) {
        this.diffe = diffe;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getDate() {
        return date;
    }

    public Long getCheckin() {
        return checkin;
    }

    public Long getCheckout() {
        return checkout;
    }

    public String getDiffe() {
        return diffe;
    }

    public int getSalary() {
        return salary;
    }
}
