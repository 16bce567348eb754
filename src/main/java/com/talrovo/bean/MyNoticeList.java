/*
 * Wraps a code, a message and a list of ContentEntity items; each item is Serializable and carries
 * an isClick flag that starts false.
 */
package com.talrovo.bean;

import java.io.Serializable;
import java.util.List;

public class MyNoticeList {
    public int code;
    public String message;
    public  List<ContentEntity> content;

    public static class ContentEntity implements Serializable{
        public int id;
        public  String title;
        public  String date;
        public  String review;
        public  String image;

        public boolean isClick;

    }

}
