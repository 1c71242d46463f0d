package com.evletix.intserv.basic.runtime.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.intserv.voice.tts.VoiceAuthService;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * VoiceService asks the voice platform (REMOTE_URLBASE_13; its replacement in stubs/, hosted by the
 * test server) for an access token over Hessian.
 */
public class VoiceServiceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ServerTestSupport.start();
	}

	@Test
	public void tokenIsIssuedForTheText() throws Exception {
		String token = VoiceService.getVoiceAuthToken(1, "u1", "您的保单将于明日到期", 2, 0);
		assertTrue(token, token.matches("[0-9a-f]{32}"));
		assertEquals("1/u1/2/0:您的保单将于明日到期", VoiceAuthService.grantOf(token));
	}

	@Test
	public void platformRefusalReachesTheCaller() throws Exception {
		try {
			VoiceService.getVoiceAuthToken(1, "u1", " ", 2, 0);
			fail("no text");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no text"));
		}
	}
}
