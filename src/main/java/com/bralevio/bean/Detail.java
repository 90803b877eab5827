/*
 * Bean with no logic: each field is read and written only through its getter and setter, and
 * hasRead starts false.
 */
package com.bralevio.bean;

/**
 * One entry of the table content: its title, its HTML body and whether it has been read.
 */
public class Detail {
	private String name;
	private String content;
	private boolean hasRead;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isHasRead() {
		return hasRead;
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}
}
