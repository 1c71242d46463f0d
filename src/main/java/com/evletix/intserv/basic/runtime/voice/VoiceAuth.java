/*
 * Declares the remote call that issues a voice access token for a plant, user and text section.
 */
package com.evletix.intserv.basic.runtime.voice;

public interface VoiceAuth
{
	public String voiceAccessApply(int plantId, String userId, String textSection, int voiceType, int compression) throws Exception;
}
