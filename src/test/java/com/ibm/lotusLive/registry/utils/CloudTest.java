/*
 * JUnit 4 tests that share one Cloud and one RegistryParser across the class. They check image
 * lookup by short host name, metacomponent lookup by case-insensitive name or system name, and VIP
 * redirections resolved through src/test/resources/registry.xml. They also check the errors for a
 * missing setting or a missing cloud file. Expected names and addresses depend on those fixture
 * files.
 */
package com.ibm.lotusLive.registry.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.lotusLive.registry.RegistryParser;
import com.ibm.lotusLive.registry.SettingNotFoundException;

// The cloud comes from cloud.json (CLOUD_FILE, in target/test-classes), printed by stubs/printCloud.py installed where Cloud looks.
public class CloudTest {

	private static Cloud cloud;
	private static RegistryParser registryParser;

	/**
	 * Runs once before all tests, so any failure here fails every test in the class.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		cloud = new Cloud();
		registryParser = new RegistryParser("src/test/resources/registry.xml");
	}

	@Test
	public void loadsCloud() throws Exception {
		assertEquals(2, cloud.toJSON().getJSONArray("images").size());
		assertEquals(2, cloud.getAllMetaComponents().size());
	}

	@Test
	public void findsImageByShortHostName() throws Exception {
		assertEquals("mail-db", cloud.getImageByHostname("maildb01").getName());
		assertNull(cloud.getImageByHostname("unknown01"));
	}

	@Test
	public void findsMetaComponentByNameIgnoringCase() throws Exception {
		assertEquals("Mail", cloud.getMetaComponent("mAIL").getName());
		// A null name must give null rather than throwing.
		assertNull(cloud.getMetaComponent(null));
	}

	@Test
	public void findsMetaComponentBySystemName() throws Exception {
		assertEquals("Mail", cloud.getMetaComponentBySystemName("mailapp01").getName());
		assertEquals("Mail", cloud.getMetaComponentBySystemName("MAILDB01").getName());
		// mailappadmin01 must map to Admin even though it also begins with mailapp.
		assertEquals("Admin", cloud.getMetaComponentBySystemName("mailappadmin01").getName());
	}

	@Test
	public void resolvesVIPRedirections() throws Exception {
		MetaComponent mail = cloud.getMetaComponent("Mail");
		assertEquals("imap.dc1.internal", mail.getVIPRedirection("name").getRedirectedIP(registryParser));
		assertEquals("10.0.0.1", mail.getVIPRedirection("registry").getRedirectedIP(registryParser));
		// A redirection whose setting cannot be decoded must resolve to null rather than throw.
		assertNull(mail.getVIPRedirection("undecryptable").getRedirectedIP(registryParser));
		// An unknown redirection name gives null, unlike a known redirection whose setting is
		// absent, which throws.
		assertNull(mail.getVIPRedirection("none"));
	}

	@Test(expected = SettingNotFoundException.class)
	public void failsOnMissingSetting() throws Exception {
		cloud.getMetaComponent("Mail").getVIPRedirection("unknown").getRedirectedIP(registryParser);
	}

	@Test(expected = IllegalStateException.class)
	public void failsWhenPrintCloudPrintsNoCloud() throws Exception {
		// CLOUD_FILE must be set, since new File(null) throws NullPointerException, which would
		// not count as the expected exception.
		File cloudFile = new File(System.getenv("CLOUD_FILE"));
		File movedCloudFile = new File(cloudFile.getPath() + ".moved");
		cloudFile.renameTo(movedCloudFile);
		try {
			new Cloud();
		} finally {
			// Restoring the file in finally keeps it for later runs; the shared cloud built in
			// setUp has already been loaded.
			movedCloudFile.renameTo(cloudFile);
		}
	}
}
