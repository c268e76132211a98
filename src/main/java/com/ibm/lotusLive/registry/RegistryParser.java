/*
 * Parses an XML registry file once into a DOM and answers lookups against its root element.
 * getPrivateDomain reads a root attribute. getSetting finds a setting element by component, name
 * and side, and returns its text, optionally decoding values that carry the {xor} prefix. Each
 * lookup rescans the tree, and nothing else is cached.
 */
package com.ibm.lotusLive.registry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RegistryParser {

	private static final String XOR_PREFIX = "{xor}";

	/**
	 * Root element of the parsed document, set once by the constructor and only read afterwards.
	 */
	private Element registry;

	public RegistryParser(String path) throws ParserConfigurationException, SAXException, IOException {
		registry = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(path)).getDocumentElement();
	}

	public String getPrivateDomain() {
		String privateDomain = registry.getAttribute("privateDomain");
		// DOM returns an empty string for an absent attribute, so absent and empty both become
		// null here.
		return privateDomain.isEmpty() ? null : privateDomain;
	}

	/**
	 * component, setting and side must not be null, because equals is called on them.
	 */
	public String getSetting(String component, String setting, String side, boolean decrypt)
			throws SettingNotFoundException, DecryptException {
		// Matches come back in document order across all descendants, so when two setting elements
		// share component, name and side, the first one wins.
		NodeList settings = registry.getElementsByTagName("setting");
		for (int i = 0; i < settings.getLength(); i++) {
			Element element = (Element) settings.item(i);
			if (component.equals(element.getAttribute("component"))
					&& setting.equals(element.getAttribute("name"))
					&& side.equals(element.getAttribute("side"))) {
				String value = element.getTextContent();
				// Without decrypt, an {xor} value is returned with its prefix still on, and text
				// without the prefix is never decoded.
				if (decrypt && value.startsWith(XOR_PREFIX)) {
					value = decryptXor(value.substring(XOR_PREFIX.length()));
				}
				return value;
			}
		}
		// The message is the three keys joined by spaces, for example "Mail imapHost primary".
		throw new SettingNotFoundException(component + " " + setting + " " + side);
	}

	private String decryptXor(String encoded) throws DecryptException {
		try {
			byte[] bytes = Base64.getDecoder().decode(encoded);
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] ^= '_';
			}
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new DecryptException("Cannot decrypt " + XOR_PREFIX + encoded, e);
		}
	}
}
