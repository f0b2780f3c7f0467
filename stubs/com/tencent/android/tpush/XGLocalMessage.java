// Stand-in for XG push: its servers can't be had here, so this is not the real SDK.
package com.tencent.android.tpush;

public class XGLocalMessage {
	private int type;
	private String title, content, date, hour, min;

	public void setType(int type) { this.type = type; }

	public void setTitle(String title) { this.title = title; }

	public void setContent(String content) { this.content = content; }

	public void setDate(String date) { this.date = date; }

	public void setHour(String hour) { this.hour = hour; }

	public void setMin(String min) { this.min = min; }

	@Override
	public String toString() {
		return "type=" + type + " title=" + title + " content=" + content + " date=" + date + " hour=" + hour
				+ " min=" + min;
	}
}
