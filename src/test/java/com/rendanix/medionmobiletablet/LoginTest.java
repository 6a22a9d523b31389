package com.rendanix.medionmobiletablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1 (login) and job 2 (master-data download). */
public class LoginTest extends AppTest {

	@Test
	public void firstLoginDownloadsMasterDataAndOpensNews() throws Exception {
		login();
		assertEquals(1, count("SELECT COUNT(*) FROM EMPLOYEE"));
		assertTrue(count("SELECT COUNT(*) FROM CUSTOMER") > 0);
		assertTrue(count("SELECT COUNT(*) FROM PRODUCT") > 0);
		assertTrue(count("SELECT COUNT(*) FROM SNTP") > 0);
	}
}
