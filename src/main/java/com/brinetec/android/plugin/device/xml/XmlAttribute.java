package com.brinetec.android.plugin.device.xml;

public class XmlAttribute {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	void setValue(String value) {
		this.value = value;
	}
}
