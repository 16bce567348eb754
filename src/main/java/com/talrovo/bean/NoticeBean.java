/*
 * Public-field record: an int id plus image, title, review and date strings.
 */
package com.talrovo.bean;

public class NoticeBean{

    public int id;
    public String image;
    public  String title ;
    public String review;
    public  String date ;
}
