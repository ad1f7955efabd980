package com.brinetec.android.plugin.device.xml;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XmlNode {
	private String name;
	private String text;
	private List<XmlNode> children = new LinkedList<XmlNode>();
	private List<XmlAttribute> attributes = new LinkedList<XmlAttribute>();
	private Map<String, XmlNode> childMap = new HashMap<String, XmlNode>();
	private Map<String, XmlAttribute> attributeMap = new HashMap<String, XmlAttribute>();
	
	private XmlNode parent;

	public XmlNode getChild(String name) {
		return this.childMap.get(name);
	}

	public String getName() {
		return this.name;
	}

	void setParent(XmlNode parent) {
		this.parent = parent;
	}

	void setChildren(List<XmlNode> children) {
		this.children = children;
	}

	void setChildMap(Map<String, XmlNode> childMap) {
		this.childMap = childMap;
	}

	public XmlAttribute getAttribute(String name) {
		return this.attributeMap.get(name);
	}

	public String getText() {
		return this.text;
	}

	void setAttributes(List<XmlAttribute> attributes) {
		this.attributes = attributes;
	}

	void setAttributeMap(Map<String, XmlAttribute> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public List<XmlNode> getChildren() {
		return this.children;
	}

	void setName(String name) {
		this.name = name;
	}

	public List<XmlAttribute> getAttributes() {
		return this.attributes;
	}

	void setText(String text) {
		this.text = text;
	}

	public Map<String, XmlNode> getChildMap() {
		return childMap;
	}

	public Map<String, XmlAttribute> getAttributeMap() {
		return attributeMap;
	}

	public XmlNode getParent() {
		return parent;
	}

}
