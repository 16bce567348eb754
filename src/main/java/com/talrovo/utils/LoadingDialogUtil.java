package com.talrovo.utils;

/**
 * 加载对话框（登录界面只声明了它的字段）
 */
public class LoadingDialogUtil {
}
