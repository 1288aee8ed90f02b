package com.ralvevan.free_foreign.bean;

/**
 * One weekday of the repetition dialog and whether it is ticked.
 */
public class RepetitionBean {
	private String name;
	private boolean isIn = false;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isIn() {
		return isIn;
	}
	public void setIsIn(boolean isIn) {
		this.isIn = isIn;
	}
}
