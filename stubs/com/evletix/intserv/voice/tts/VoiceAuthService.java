/*
 * Stand-in for the voice (TTS) platform's authorisation service
 * (com.evletix.intserv.voice.tts.VoiceAuthService, reached by VoiceService through RemoteFactory(13)),
 * which is not part of this code and cannot be reached here. A small working replacement: a Hessian
 * servlet that checks the request, issues an access token for the text and keeps the grant in memory.
 */
package com.evletix.intserv.voice.tts;

import com.caucho.hessian.server.HessianServlet;
import com.evletix.intserv.basic.runtime.voice.VoiceAuth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VoiceAuthService extends HessianServlet implements VoiceAuth {

	private static final long serialVersionUID = 1L;

	private static final Map<String, String> GRANTS = Collections.synchronizedMap(new HashMap<String, String>());

	public String voiceAccessApply(int plantId, String userId, String textSection, int voiceType, int compression)
			throws Exception {
		if (userId == null || "".equals(userId)) {
			throw new Exception("voice access refused: no user");
		}
		if (textSection == null || "".equals(textSection.trim())) {
			throw new Exception("voice access refused: no text");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		GRANTS.put(token, plantId + "/" + userId + "/" + voiceType + "/" + compression + ":" + textSection);
		return token;
	}

	/** 已发放的授权：token -> 机构/用户/音色/压缩:文本 */
	public static String grantOf(String token) {
		return GRANTS.get(token);
	}
}
