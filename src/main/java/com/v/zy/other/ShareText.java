/*
 * Holder for a share's title, content and image URL; all three start as empty strings.
 */
package com.v.zy.other;

/**
 * 分享文，存放标题，内容，图片地址
 *
 */
public class ShareText {

	private String title;
	private String content = "";
	private String imageUrl;
	
	public ShareText() {
		imageUrl = "";
		title = "";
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

	/**
	 * Checks only for null, so empty content still counts as present.
	 */
	public boolean hasContent() {
		return content != null;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
}
