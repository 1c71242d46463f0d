package personal.bo.message;

import java.io.Serializable;
import java.util.Date;

/**
 * 公告bo
 */
public class RmPcNoticeBO implements Serializable {

	private Long id; //公告id
	private String title; //公告标题
	private String content; //公告内容
	private String isRead; //是否已读 1:已读 0:未读
	private Date releaseStartTime; //发布开始时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public Date getReleaseStartTime() {
		return releaseStartTime;
	}

	public void setReleaseStartTime(Date releaseStartTime) {
		this.releaseStartTime = releaseStartTime;
	}
}
