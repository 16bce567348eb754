/*
 * Mirrors a three-level reply. At the top are code and message with a content list of departments,
 * and each department holds its list of people. code and message have no getters, so callers read
 * only content and the nested values. DataEntity implements Serializable, which lets a single
 * person be passed as an Intent or Bundle extra.
 */
package com.talrovo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录（partner.ashx 的返回）：按部门分组的同事
 */
public class TongxunLuBean {
    private int code;
    private String message;
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() { return content; }

    public static class ContentEntity {
        private String departmentName;
        private List<DataEntity> data;

        public String getDepartmentName() { return departmentName; }
        public List<DataEntity> getData() { return data; }

        public static class DataEntity implements Serializable {
            private int userId;
            private String userName;
            private String phone;
            private String avatar;
            private boolean gender;
            private String companyName;
            private String dutyName;

            public int getUserId() { return userId; }
            public String getUserName() { return userName; }
            public String getPhone() { return phone; }
            public String getAvatar() { return avatar; }
            public boolean isGender() { return gender; }
            public String getCompanyName() { return companyName; }
            public String getDutyName() { return dutyName; }
        }
    }
}
