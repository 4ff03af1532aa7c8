/*
 * Carries the mine-page item configuration, meaning item names, resource ids, text colours and the
 * button background, between components as a Parcelable. writeToParcel writes the four arrays and
 * then the four ints, and the Parcel constructor reads them back in the same order. Any added
 * field must be written and read at the same position in both.
 */
package com.renlemex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class QqjMineDataBean implements Parcelable
{
	public String[] itemNames;//item名称数组
	public String[] appNames;//app item名称数组
	public int[] itemResIds;//item资源ID数组
	public int[] aapResIds;//app item资源ID数组

	public int mainTextColor;
	public int otherTextColor;
	public int buttonTextColor;
	public int buttonBgResId;//设置按钮背景图

	public QqjMineDataBean()
	{

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Null arrays survive the round trip: Parcel records a -1 length and
		// createStringArray/createIntArray return null.
		dest.writeStringArray(this.itemNames);
		dest.writeStringArray(this.appNames);
		dest.writeIntArray(this.itemResIds);
		dest.writeIntArray(this.aapResIds);
		dest.writeInt(this.mainTextColor);
		dest.writeInt(this.otherTextColor);
		dest.writeInt(this.buttonTextColor);
		dest.writeInt(this.buttonBgResId);
	}

	public QqjMineDataBean(Parcel in)
	{
		this.itemNames = in.createStringArray();
		this.appNames = in.createStringArray();
		this.itemResIds = in.createIntArray();
		this.aapResIds = in.createIntArray();

		this.mainTextColor = in.readInt();
		this.otherTextColor = in.readInt();
		this.buttonTextColor = in.readInt();
		this.buttonBgResId = in.readInt();
	}

	/**
	 * Android finds this static CREATOR field by name to rebuild the bean from a Parcel.
	 */
	public static final Parcelable.Creator<QqjMineDataBean> CREATOR = new Parcelable.Creator<QqjMineDataBean>()
	{
		@Override
		public QqjMineDataBean createFromParcel(Parcel source)
		{
			return new QqjMineDataBean(source);
		}

		@Override
		public QqjMineDataBean[] newArray(int size)
		{
			return new QqjMineDataBean[size];
		}
	};
}
