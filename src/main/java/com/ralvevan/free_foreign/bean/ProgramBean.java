package com.ralvevan.free_foreign.bean;

/**
 * One row of the timed-play program picker.
 */
public class ProgramBean {
	private String programName;
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
