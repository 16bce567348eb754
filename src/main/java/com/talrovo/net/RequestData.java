package com.talrovo.net;

import java.util.TreeMap;

//请求参数类
public class RequestData<K,V> extends TreeMap<K,V> {
}
