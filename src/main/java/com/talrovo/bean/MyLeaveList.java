/*
 * Public-field record with no methods; the ids and number are ints, while the rest, days included,
 * are strings.
 */
package com.talrovo.bean;

public class MyLeaveList {
    public int id;
    public String appover;
    public String begin;
    public String over;
    public String days;
    public String vacationType;
    public String ex;
    public int number;
    public String name;
    public int employeeId;
    public int departmentId;
    public String apply;
}
