/*
 * Captures one posted status bar notification as a parcelable record of its id, key, tag, package,
 * title, text, post time and content intent. The StatusBarNotification constructor takes title and
 * text from the notification extras where the platform provides them. If the title is still empty,
 * it falls back to texts parsed from the notification views. Only the fields written by
 * writeToParcel survive parceling, so groupKey, type and active come back at their defaults.
 */
package com.ralrobex.notify.data.model;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.ralrobex.notify.util.NotificationTextParser;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.List;

public class NotifyEntity implements Parcelable {
	public String groupKey;
	public int id;
	public String key;
	public String tag;
	public String packageName;
	public String title;
	public String text;
	public long postTime;
	public PendingIntent contentIntent;
	public int type = 0;
	public boolean active;
	public NotifyEntity() {

	}
	/**
	 * Builds a locally made entry stamped with the current time and marked active, with no key,
	 * package or intent.
	 */
	public NotifyEntity(String text, String title, int type) {
		this.text = text;
		this.title = title;
		this.type = type;
		postTime = System.currentTimeMillis();
		active = true;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public NotifyEntity(StatusBarNotification sbn) {
		id = sbn.getId();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			key = sbn.getKey();
		}else {
			// Before Lollipop the key is built from user, package, id, tag and post time: user 0,
			// package "a.b", id 5, no tag and post time 1000 give "0|a.b|5|null|1000".
			key = sbn.getUserId() + "|" + sbn.getPackageName() + "|" + sbn.getId() + "|"
					+ sbn.getTag() + "|" + sbn.getPostTime();
		}
		tag = sbn.getTag();
		packageName = sbn.getPackageName();
		Notification notification = sbn.getNotification();
		contentIntent = notification.contentIntent;
		// Extras are read only above API 18; below that the title stays null and the view parser
		// fills it in.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Bundle extras = notification.extras;
			if (extras != null) {
				try{
					CharSequence extraTitle = extras.getCharSequence(Notification.EXTRA_TITLE);
					CharSequence extraText = extras.getCharSequence(Notification.EXTRA_TEXT);
					title = extraTitle != null ? extraTitle.toString() : null;
					text = extraText != null ? extraText.toString() : null;
				}catch (Exception e){
					if (DebugUtils.isDebug()) {
						NLog.printStackTrace(e);
					}
				}

			}
		}
		// fall back to the texts parsed from the notification views
		if (TextUtils.isEmpty(title)) {
			List<String> texts = NotificationTextParser.parseTexts(sbn);
			if (texts != null) {
				if (texts.size() > 0) {
					title = texts.get(0);
				}
				if (texts.size() > 1) {
					text = texts.get(1);
				}
			}
		}
		postTime = sbn.getPostTime();
	}
	/**
	 * Reads fields in exactly the order writeToParcel writes them, so a change on one side needs
	 * the same change on the other.
	 */
	public NotifyEntity(Parcel in) {
		id = in.readInt();
		key = in.readString();
		tag = in.readString();
		packageName = in.readString();
		title = in.readString();
		text = in.readString();
		postTime = in.readLong();
		contentIntent = PendingIntent.CREATOR.createFromParcel(in);
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(key);
		dest.writeString(tag);
		dest.writeString(packageName);
		dest.writeString(title);
		dest.writeString(text);
		dest.writeLong(postTime);
		PendingIntent.writePendingIntentOrNullToParcel(contentIntent, dest);

	}
	public int describeContents() {
		return 0;
	}

	public static final Creator<NotifyEntity> CREATOR = new Creator<NotifyEntity>() {

		public NotifyEntity createFromParcel(Parcel source) {
			return new NotifyEntity(source);
		}

		public NotifyEntity[] newArray(int size) {
			return new NotifyEntity[size];
		}
	};


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null ||!(o instanceof NotifyEntity)) {
			return false;
		}
		NotifyEntity entity = (NotifyEntity) o;

		if (packageName != null ? !packageName.equals(entity.packageName) : false) {
			return false;
		}
		if (postTime != entity.postTime) {
			return  false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit post time into 32 bits by XORing its high and low halves, then adds the
		// package hash, covering the two fields that equals compares.
		int result = (int) (postTime ^ (postTime >>> 32)) * 31;


		result = result + (packageName != null ? packageName.hashCode() : 0);

		return result;
	}
}
