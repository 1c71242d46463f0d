/*
 * Fetches a voice access token by creating a remote VoiceAuth proxy through RemoteFactory and
 * forwarding the caller's arguments to it.
 */
package com.evletix.intserv.basic.runtime.voice;

import com.evletix.intserv.basic.remote.RemoteFactory;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

public class VoiceService
{
	private static Log log = LogFactory.getLog(VoiceService.class);

	public static String getVoiceAuthToken(int plantId, String userId, String textSection, int voiceType, int compression) throws Exception
	{
		try
		{
			// A new factory and proxy are made on every call; nothing is cached between calls.
			RemoteFactory remoteFactory = new RemoteFactory(13);

			VoiceAuth auth = (VoiceAuth)remoteFactory.create(VoiceAuth.class, "com.evletix.intserv.voice.tts.VoiceAuthService");

			String token = auth.voiceAccessApply(plantId, userId, textSection, voiceType, compression);

			log.info("voic auth token=" + token);

			return token;
		}
		catch (Exception e)
		{
			// Logs the arguments for diagnosis, then rethrows the same exception so callers still
			// see the failure.
			log.error("getVoiceAuthToken failed, plantId=" + plantId + " userId=" + userId + " text=" + textSection + " type=" + voiceType + " compression=" + compression);

			throw e;
		}
	}
}
