/*
 * Holds one audio chapter entry, combining server fields with local download tracking, and can be
 * passed between Android components as a Parcelable. equals and hashCode depend on _id alone, so
 * two beans with the same _id count as equal in sets and lists even when other fields differ.
 * getAudio_url picks between audio_url and tmp_url by comparing the time parsed from sw_time with
 * the current clock. writeToParcel and the Parcel constructor must handle the same thirteen fields
 * in the same order.
 */
package com.pelsavo.novel.bean.book.listen;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelsavo.novel.utils.time.TimeUtil;

public class ListenAudioBean implements Parcelable {
    public String _id;
    public String sw_time;
    public String tmp_url;
    public String audio_url;//音频地址
    public int status;
    public String timbre_id;//音色id
    public String title;//音频名字
    public String chapter_num;

    public String bookId;//所属的书id
    public int downPross;//音频下载进度
    public int downstate = 0;//音频下载状态
    public String size;//音频大小
    public int longtime;//音频时长
    /**
     * Parameters follow the field declaration order, which is also the order used when writing to
     * a Parcel.
     */
    public ListenAudioBean(String _id, String sw_time, String tmp_url,
                           String audio_url, int status, String timbre_id, String title,
                           String chapter_num, String bookId, int downPross, int downstate, String size,
                           int longtime) {
        super();
        this._id = _id;
        this.sw_time = sw_time;
        this.tmp_url = tmp_url;
        this.audio_url = audio_url;
        this.status = status;
        this.timbre_id = timbre_id;
        this.title = title;
        this.chapter_num = chapter_num;
        this.bookId = bookId;
        this.downPross = downPross;
        this.downstate = downstate;
        this.size = size;
        this.longtime = longtime;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // A non-ListenAudioBean argument returns false;
        // a null _id on this object throws NullPointerException.
        if (!(obj instanceof ListenAudioBean)) {
            return false;
        }
        ListenAudioBean listenAudioBean= (ListenAudioBean) obj;
        return _id.equals(listenAudioBean._id);
    }

    @Override
    public int hashCode() {
        // A null _id hashes to 0, and equal non-null ids give equal hashes, which keeps hashing in
        // line with equals.
        return _id == null ? 0 : _id.hashCode();
    }

    /**
     * Returns tmp_url only while sw_time is non-empty, the parsed stamp lies in the future and
     * tmp_url is non-empty; in every other case it returns audio_url.
     */
    public String getAudio_url() {
        try {
            if (TextUtils.isEmpty(getSw_time())) {
                return audio_url;
            }
            // The returned string is parsed as a long and compared with
            // System.currentTimeMillis(), so it is treated as epoch milliseconds: a stamp 5000
            // more than now gives a positive difference and selects tmp_url, while a stamp equal
            // to now gives 0 and falls back to audio_url.
            String stime = TimeUtil.dateToStamp(getSw_time());
            if (!TextUtils.isEmpty(stime)) {
                long threeTime = Long.parseLong(stime);
                if (threeTime - System.currentTimeMillis() > 0 && !TextUtils.isEmpty(getTmp_url())) {
                    return getTmp_url();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audio_url;
    }


    public String getBookId() {
        return bookId;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public int getDownPross() {
        return downPross;
    }

    public int getDownstate() {
        return downstate;
    }

    public int getLongtime() {
        return longtime;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getSw_time() {
        return sw_time;
    }

    public String getTimbre_id() {
        return timbre_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTmp_url() {
        return tmp_url;
    }

    public String get_id() {
        return _id;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapter_num(String chapter_num) {
        this.chapter_num = chapter_num;
    }

    public void setDownPross(int downPross) {
        this.downPross = downPross;
    }

    public void setDownstate(int downstate) {
        this.downstate = downstate;
    }

    public void setLongtime(int longtime) {
        this.longtime = longtime;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSw_time(String sw_time) {
        this.sw_time = sw_time;
    }

    public void setTimbre_id(String timbre_id) {
        this.timbre_id = timbre_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmp_url(String tmp_url) {
        this.tmp_url = tmp_url;
    }

    public void set_id(String _id) {
        this._id = _id;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a Parcel stores values by position and not by name.
        dest.writeString(_id);
        dest.writeString(sw_time);
        dest.writeString(tmp_url);
        dest.writeString(audio_url);
        dest.writeInt(status);
        dest.writeString(timbre_id);
        dest.writeString(title);
        dest.writeString(chapter_num);
        dest.writeString(bookId);
        dest.writeInt(downPross);
        dest.writeInt(downstate);
        dest.writeString(size);
        dest.writeInt(longtime);
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<ListenAudioBean> CREATOR = new Creator<ListenAudioBean>() {
        @Override
        public ListenAudioBean createFromParcel(Parcel source) {
            return new ListenAudioBean(source);
        }

        @Override
        public ListenAudioBean[] newArray(int size) {
            // The new array's slots are all null.
            return new ListenAudioBean[size];
        }
    };

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; swapping any two reads
     * would put values into the wrong fields.
     */
    public ListenAudioBean(Parcel source) {
        _id = source.readString();
        sw_time = source.readString();
        tmp_url = source.readString();
        audio_url = source.readString();
        status = source.readInt();
        timbre_id = source.readString();
        title = source.readString();
        chapter_num = source.readString();
        bookId = source.readString();
        downPross = source.readInt();
        downstate = source.readInt();
        size = source.readString();
        longtime = source.readInt();

    }

    /**
     * Leaves strings null and ints 0, including downstate, so equals on such an instance throws
     * until _id is set.
     */
    public ListenAudioBean() {
        super();
    }
}
