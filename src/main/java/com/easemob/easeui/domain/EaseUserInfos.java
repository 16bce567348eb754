/*
 * Keeps one shared in-memory list of EaseUser records: addEaseUser updates or appends by username,
 * and both finders scan linearly, returning the first match or null.
 */
package com.easemob.easeui.domain;

import java.util.ArrayList;

public class EaseUserInfos {

	public static ArrayList<EaseUser> easeUsers = new ArrayList<EaseUser>();
	/**
	 * 添加用户到list
	 * 
	 */
	public static void addEaseUser(EaseUser easeUser) {
		// Finding an existing username means this method updates that entry in place rather than
		// appending a second one.
		EaseUser eu = findUserByHunxin(easeUser.getUsername());
		if (eu != null) {// 如果存在修改，不存在添加
			eu.setAvatar(easeUser.getAvatar());
			eu.setNick(easeUser.getNick());
			eu.setGender(easeUser.getGender());
		} else {
			easeUsers.add(easeUser);
		}
	}
	
	/**
	 * 按照环信账号查找user对象
	 */
	public static EaseUser findUserByHunxin(String huanxinUsername) {
		EaseUser easeUser = null;
		for (int i = 0; i < easeUsers.size(); i++) {
			if (easeUsers.get(i).getUsername().equals(huanxinUsername)) {
				easeUser = easeUsers.get(i);
				break;
			}
		}
		return easeUser;
	}
	
	/**
	 * 按照username找对象
	 */
	public static EaseUser findUserByUsername(String username) {
		EaseUser easeUser = null;
		for (int i = 0; i < easeUsers.size(); i++) {
			// This finder compares against the nick, not the username.
			if (easeUsers.get(i).getNick().equals(username)) {
				easeUser = easeUsers.get(i);
				break;
			}
		}
		return easeUser;
	}
}
