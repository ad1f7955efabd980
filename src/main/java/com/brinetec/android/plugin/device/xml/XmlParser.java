package com.brinetec.android.plugin.device.xml;

import android.util.Xml;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.device.StreamUtils;

import org.xmlpull.v1.XmlPullParser;

public class XmlParser {
	public static XmlNode parse(String xml) throws Exception {

        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(StreamUtils.toInputStream(xml), StringCipher.decode("", ""));

        int type = parser.getEventType();

        int levelLast = 1;
        boolean textFlag = false;
        XmlNode root = null;
        XmlNode currentElement = null;
        XmlNode parentElement = null;

        while (type != XmlPullParser.END_DOCUMENT) {

            switch (type) {
                case XmlPullParser.START_TAG: {

                    XmlNode nodeElement = new XmlNode();

                    int level = parser.getDepth();

                    nodeElement.setName(parser.getName());
                    textFlag = true;
                    XmlAttribute xmlAttribute;
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        xmlAttribute = new XmlAttribute();
                        xmlAttribute.setName(parser.getAttributeName(i));
                        xmlAttribute.setValue(parser.getAttributeValue(i));
                        nodeElement.getAttributes().add(xmlAttribute);
                        nodeElement.getAttributeMap().put(xmlAttribute.getName(), xmlAttribute);
                    }

                    if (level == 1) {
                        root = nodeElement;
                    } else {
                        // 同级或更浅的层级时，回到上一次的父节点，再按层级差向上
                        if (level <= levelLast) {
                            currentElement = parentElement;
                        }
                        for (int up = level; up < levelLast; up++) {
                            if (currentElement.getParent() != null) {
                                currentElement = currentElement.getParent();
                            }
                        }
                        parentElement = currentElement;
                        nodeElement.setParent(parentElement);
                        parentElement.getChildren().add(nodeElement);
                        parentElement.getChildMap().put(nodeElement.getName(), nodeElement);
                        levelLast = level;
                    }

                    currentElement = nodeElement;

                    break;
                }
                case XmlPullParser.TEXT: {
                    if(textFlag) {
                        currentElement.setText(parser.getText());
                    }
                    break;
                }
                case XmlPullParser.END_TAG: {
                    textFlag = false;
                    break;
                }
            }
            type = parser.next();
        }

        return root;

    }
    public static String findValue(XmlNode node, String expression) {
        while (true) {
            if (expression.startsWith(StringCipher.decode("", ""))) {
                expression = expression.substring(1);
            }
            if (!expression.contains(StringCipher.decode("", ""))) {
                break;
            }
            String name = expression.substring(0, expression.indexOf(StringCipher.decode("", "")));
            node = node.getChild(name);
            if (node == null) {
                return null;
            }
            expression = expression.substring(expression.indexOf(StringCipher.decode("", "")) + 1);
        }

        if (expression.startsWith(StringCipher.decode("", ""))) {
            XmlAttribute attribute = node.getAttribute(expression.substring(1));
            if (attribute == null) {
                return null;
            }
            return attribute.getValue();
        } else if (expression.equals(StringCipher.decode("", ""))) {
            return node.getText();
        } else {
            node = node.getChild(expression);
            if (node == null) {
                return null;
            }
            return node.getText();
        }
    }
}
