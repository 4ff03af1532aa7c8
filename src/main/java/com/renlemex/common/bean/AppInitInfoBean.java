/*
 * Holds the app start-up configuration parsed by Gson from server JSON. Annotated fields map to
 * the snake_case keys given in @SerializedName; dev, home, rash, backstage, kfqq and kfqqq carry
 * no annotation and are matched by their own field names. Most entries are int switches or counts,
 * plus base and agreement URLs, push tags and a list of tab-hiding switches, each exposed by a
 * plain getter and setter. @Keep stops the shrinker renaming fields, which the name-matched ones
 * depend on.
 */
package com.renlemex.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class AppInitInfoBean
{
	@SerializedName("ck_sw")
	public int ckSw;
	@SerializedName("dev_sw")
	public int devSw;
	@SerializedName("ad_sw")
	public int adSw;
	@SerializedName("xy_sw")
	public int xySw;
	@SerializedName("pay_sw")
	public int paySw;
	@SerializedName("h5_base_url")
	public String h5BaseUrl;
	@SerializedName("share_url")
	public String shareUrl;
	@SerializedName("yhxy_url")
	public String yhxyUrl;
	@SerializedName("yszc_url")
	public String yszcUrl;
	/**
	 * A field initializer survives when the JSON omits the key, because Gson builds the bean
	 * through the implicit no-arg constructor; fields without one default to 0 or null.
	 */
	@SerializedName("ad_view_num")
	public int adViewNum = 0;
	@SerializedName("guess_up")
	public int guessUp;
	@SerializedName("file_sw")
	public int fileSw;
	/**
	 * Matched to the JSON key "dev" by field name, so renaming the field changes which key is
	 * read.
	 */
	public String dev;// 服务器设备ID
	@SerializedName("game_sw")
	public int gameSw = 0;// 默认开关关闭
	@SerializedName("gps_sw")
	public int gpsSw = 0;// 默认开关关闭
	@SerializedName("ad_read_down")
	public int adReadDown = 0;// 默认关闭应用下载
	/**
	 * home and rash, like backstage below, have no annotation and are read from keys of the same
	 * name.
	 */
	public int home = 0;// 闪屏广告开关
	public int rash = 0;// 闪屏插屏广告开关
	@SerializedName("log_level")
	public int logLevel = 0; // log开关设置，默认关闭
	public int backstage = 0; // 退到后台的超时时长
	
	@SerializedName("ad_start_t")
	public int adStartT;//插屏广告开放时长，单位: s
	/**
	 * The JSON key welf_sw differs from the field name welSw; the getter and setter follow the
	 * field name.
	 */
	@SerializedName("welf_sw")
	public int welSw;//福利点币开关
	@SerializedName("reg_coin")
	public int regCoin;//注册金币
	@SerializedName("is_auto_sign")
	public int isAutoSign;//是否自动签到
	@SerializedName("favor_sw")
	public int favorSw;//打赏开关
	@SerializedName("favor_coin")
	public int favorCoin;//打赏金币
	@SerializedName("favor_tag")
	public int favorTag;//打赏按钮状态
	@SerializedName("book_coin_sw")
	public int bookCoinSw;//书币充值入口开关
	@SerializedName("read_sw")
	public int readSw;//阅读限制开关
	/**
	 * A missing key leaves this null rather than an empty array, so callers must check before
	 * iterating.
	 */
	@SerializedName("push_tags")
	public String[] pushTags;//客户端所属推送tag
	/**
	 * kfqq and kfqqq are matched by field name like dev.
	 */
	public String kfqq;// 客服QQ
	public String kfqqq;// 客服QQ群
	/**
	 * Gson fills the list with Integer elements; a missing key leaves it null.
	 */
	@SerializedName("tab_hide_sw")
	public ArrayList<Integer> tabHideSw;//隐藏底部tab与我的页面的开关列表
	
	/**
	 * Getters return the fields as stored; no defaults or conversions are applied on read.
	 */
	public int getAdReadDown() 
	{
		return adReadDown;
	}
	public int getAdStartT() 
	{
		return adStartT;
	}

	public int getAdSw() 
	{
		return adSw;
	}
	
	public int getAdViewNum() 
	{
		return adViewNum;
	}
	
	public int getBackstage() 
	{
		return backstage;
	}
	
	public int getCkSw() 
	{
		return ckSw;
	}
	public String getDev() 
	{
		return dev;
	}
	
	public int getDevSw() 
	{
		return devSw;
	}
	
	public int getFavorCoin() 
	{
		return favorCoin;
	}
	
	public int getFavorSw() 
	{
		return favorSw;
	}

	public int getBookCoinSw() {
		return bookCoinSw;
	}
	
	public int getFavorTag() 
	{
		return favorTag;
	}
	
	public int getFileSw() 
	{
		return fileSw;
	}
	
	public int getGameSw() 
	{
		return gameSw;
	}
	
	public int getGpsSw() 
	{
		return gpsSw;
	}

	public int getGuessUp() 
	{
		return guessUp;
	}

	public String getH5BaseUrl() 
	{
		return h5BaseUrl;
	}
	
	public int getHome()
	{
		return home;
	}
	
	public int getIsAutoSign() 
	{
		return isAutoSign;
	}

	public String getKfqq() 
	{
		return kfqq;
	}
	
	public String getKfqqq() 
	{
		return kfqqq;
	}
	
	public int getLogLevel()
	{
		return logLevel;
	}
	
	public int getPaySw() 
	{
		return paySw;
	}
	
	/**
	 * Returns the array itself, so changes made by the caller show up in this bean.
	 */
	public String[] getPushTags()
	{
		return pushTags;
	}
	
	public int getRash()
	{
		return rash;
	}
	
	public int getReadSw()
	{
		return readSw;
	}
	
	public int getRegCoin() 
	{
		return regCoin;
	}
	
	public String getShareUrl() 
	{
		return shareUrl;
	}
	
	/**
	 * Returns the list itself, not a copy.
	 */
	public ArrayList<Integer> getTabHideSw()
	{
		return tabHideSw;
	}

	public int getWelSw() 
	{
		return welSw;
	}

	public int getXySw() 
	{
		return xySw;
	}

	public String getYhxyUrl() 
	{
		return yhxyUrl;
	}

	public String getYszcUrl() 
	{
		return yszcUrl;
	}

	/**
	 * Setters store the value as given, with no range check.
	 */
	public void setAdReadDown(int adReadDown) 
	{
		this.adReadDown = adReadDown;
	}
	
	public void setAdStartT(int adStartT) 
	{
		this.adStartT = adStartT;
	}
	
	public void setAdSw(int adSw) 
	{
		this.adSw = adSw;
	}

	public void setAdViewNum(int adViewNum)
	{
		this.adViewNum = adViewNum;
	}
	
	public void setBackstage(int backstage) 
	{
		this.backstage = backstage;
	}
	
	public void setCkSw(int ckSw) 
	{
		this.ckSw = ckSw;
	}
	public void setDev(String dev) 
	{
		this.dev = dev;
	}
	
	public void setDevSw(int devSw) 
	{
		this.devSw = devSw;
	}
	
	public void setFavorCoin(int favorCoin) 
	{
		this.favorCoin = favorCoin;
	}
	
	public void setFavorSw(int favorSw) 
	{
		this.favorSw = favorSw;
	}
	
	public void setFavorTag(int favorTag) 
	{
		this.favorTag = favorTag;
	}
	
	public void setFileSw(int fileSw) 
	{
		this.fileSw = fileSw;
	}
	
	public void setGameSw(int gameSw) 
	{
		this.gameSw = gameSw;
	}
	
	public void setGpsSw(int gpsSw) 
	{
		this.gpsSw = gpsSw;
	}
	
	public void setGuessUp(int guessUp) 
	{
		this.guessUp = guessUp;
	}
	
	public void setH5BaseUrl(String h5BaseUrl) 
	{
		this.h5BaseUrl = h5BaseUrl;
	}
	
	public void setHome(int home) 
	{
		this.home = home;
	}
	
	public void setIsAutoSign(int isAutoSign)
	{
		this.isAutoSign = isAutoSign;
	}
	
	public void setKfqq(String kfqq) 
	{
		this.kfqq = kfqq;
	}
	
	public void setKfqqq(String kfqqq) 
	{
		this.kfqqq = kfqqq;
	}
	
	public void setLogLevel(int logLevel) 
	{
		this.logLevel = logLevel;
	}	
	
	public void setPaySw(int paySw) 
	{
		this.paySw = paySw;
	}
	
	/**
	 * Keeps the caller's array reference rather than copying it.
	 */
	public void setPushTags(String[] pushTags)
	{
		this.pushTags = pushTags;
	}
	
	public void setRash(int rash) 
	{
		this.rash = rash;
	}
	
	public void setReadSw(int readSw)
	{
		this.readSw = readSw;
	}
	
	public void setRegCoin(int regCoin) 
	{
		this.regCoin = regCoin;
	}

	public void setShareUrl(String shareUrl) 
	{
		this.shareUrl = shareUrl;
	}

	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setTabHideSw(ArrayList<Integer> tabHideSw)
	{
		this.tabHideSw = tabHideSw;
	}
	
	public void setWelSw(int welSw) 
	{
		this.welSw = welSw;
	}

	public void setXySw(int xySw) 
	{
		this.xySw = xySw;
	}
	
	public void setYhxyUrl(String yhxyUrl)
	{
		this.yhxyUrl = yhxyUrl;
	}
	
	public void setYszcUrl(String yszcUrl) 
	{
		this.yszcUrl = yszcUrl;
	}

}
