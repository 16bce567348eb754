/*
 * Serializable pair of a checkCode Params object and a password string; Params is Serializable as
 * well, which Java serialization needs for the nested object.
 */
package com.talrovo.bean;

import java.io.Serializable;

public class ResetBean implements Serializable {

    public Params checkCode;
    public String password;

    public static class Params implements Serializable{

        public int id;
        public int codeType;
        public String target;
        public String codeNumb;
        public String serialCode;
        public boolean validate;
        public int expiryTime;
    }
}
