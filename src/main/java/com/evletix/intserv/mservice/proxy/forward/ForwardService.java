/*
 * Builds the address a request is relayed to: it looks up the platform ID stored for the given
 * path, gets that platform's URL base and appends the path with no separator added.
 */
package com.evletix.intserv.mservice.proxy.forward;

import com.evletix.intserv.basic.runtime.plant.PlantAccessClient;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

public class ForwardService {
    
    private static Log logger = LogFactory.getLog(ForwardService.class);
    
	public String getForwardUrl(String path) throws Exception{
		StringBuffer sBuf = new StringBuffer();
		// A path with no configured platform yields an empty ID, and parsing it here throws
		// NumberFormatException.
		int dstPlantId =  Integer.parseInt(FrdSrcBean.getPlantId(path));
		String urlBase =  PlantAccessClient.getPlantUrlBase(dstPlantId);
		sBuf.append(urlBase).append(path);
		
		String pUrl = sBuf.toString();
		logger.info("TransferUrl: " + pUrl);
		return pUrl;
	}
}
