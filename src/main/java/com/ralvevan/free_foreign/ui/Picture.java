package com.ralvevan.free_foreign.ui;

/**
 * One PictureAdapter row: title and drawable id (0 = no image).
 */
class Picture {
	private String title;
	private int imageId;

	public Picture(String title, int imageId) {
		this.title = title;
		this.imageId = imageId;
	}
	public String getTitle() {
		return title;
	}
	public int getImageld() {
		return imageId;
	}
}
