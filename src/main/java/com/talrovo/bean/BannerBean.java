/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.talrovo.bean;

public class BannerBean {

}
