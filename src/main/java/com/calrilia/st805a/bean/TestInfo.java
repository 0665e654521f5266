package com.calrilia.st805a.bean;

/**
 * One tile of the main grid: its label, its icon and the cmd that MainActivity runs for it.
 */
public class TestInfo {
	private String name;
	private int imgRes;
	private int cmd;

	public TestInfo(String name, int imgRes, int cmd) {
		this.name = name;
		this.imgRes = imgRes;
		this.cmd = cmd;
	}

	public String getName() {
		return name;
	}

	public int getImgRes() {
		return imgRes;
	}

	public int getCmd() {
		return cmd;
	}
}
