/*
 * Holds the logged-in user's profile and account values parsed by Gson from server JSON. Most
 * fields match JSON keys by their own names, including the snake_case nick_name, reg_time and
 * login_time. gToken, nickNameStatus and bookCoin are mapped through @SerializedName. The
 * accessors only read and write fields; bookCoin has a getter but no setter.
 */
package com.renlemex.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserInfoBean
{
	public String bind;//绑定信息
	/**
	 * The JSON key is all lower case "gtoken"; the field and accessors use gToken.
	 */
	@SerializedName("gtoken")
	public String gToken;//个推tag
	/**
	 * money is a String while score is an int; both hold what the JSON delivered, with no
	 * conversion.
	 */
	public String money;//金币余额
	public String nick_name;
	public String phone;
	public String uid;
	public String token;
	public String avatar;
	/**
	 * Stays 0 when the key is absent, since Gson uses the implicit no-arg constructor.
	 */
	public int type = 0;//连续登录天数
	public int score;	// 仅是金币账户所剩余额
	public String tags;
	public int sex;
	public String country;//国家
	public String prov;//省份
	public String city;//城市
	public String dev;//服务器设备id
	public String reg_time;//注册时间
	public String login_time;//上次登录时间
	public int attribution;//运营商
	@SerializedName("nick_name_status")
	public int nickNameStatus;//昵称是否已给过激励





	public String getBind()
	{
		return bind;
	}

	public String getGToken()
	{
		return gToken;
	}

	public String getMoney()
	{
		return money;
	}

	/**
	 * Accessor names keep the underscore of their fields, as in getNick_name, getReg_time and
	 * getLogin_time.
	 */
	public String getNick_name()
	{
		return nick_name;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getUid()
	{
		return uid;
	}

	public String getToken()
	{
		return token;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Declared among the methods but parsed like any other field, from the key book_coin.
	 */
	@SerializedName("book_coin")
	public int bookCoin;

	public int getBookCoin() {
		return bookCoin;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProv() {
		return prov;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDev() {
		return dev;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getReg_time() {
		return reg_time;
	}

	public String getLogin_time() {
		return login_time;
	}

	public int getAttribution() {
		return attribution;
	}

	public void setBind(String bind) {
		this.bind = bind;
	}

	public void setGToken(String gToken) {
		this.gToken = gToken;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public void setAttribution(int attribution) {
		this.attribution = attribution;
	}

	public int getNickNameStatus() {
		return nickNameStatus;
	}

	public void setNickNameStatus(int nickNameStatus) {
		this.nickNameStatus = nickNameStatus;
	}
}
