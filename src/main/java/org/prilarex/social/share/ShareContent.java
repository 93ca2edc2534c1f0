/*
 * Mutable holder for what a share carries: title, body text, app name, target link and images. The
 * single imageUrl and the imageUrls list are separate fields. QQ sharing reads only the first and
 * Qzone sharing only the second, so set the one that the chosen target needs.
 */
package org.prilarex.social.share;

import java.util.ArrayList;

public class ShareContent {

	private String title;
	private String content;
	private String appName;
	private String imageUrl;
	private ArrayList<String> imageUrls;
	private String targetUrl;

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

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up here.
	 */
	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
