/*
 * Turns factor rows and parameter rows into a list of lookup maps. Callers set factors and a
 * non-null parameters collection, then call iniDatas, which appends one map per parameter with a
 * non-null code string to datas. Reading getDatas before that returns the empty starting list.
 */
package personal.bo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatcherDatas {

	private Collection<Object[]> factors;
	
	private Collection<Object[]> parameters;
	
	/**
	 * Starts empty and is only appended to, so calling iniDatas twice adds every map again.
	 */
	private List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();

	public Collection<Object[]> getFactors() {
		return factors;
	}

	public void setFactors(Collection<Object[]> factors) {
		this.factors = factors;
	}

	public Collection<Object[]> getParameters() {
		return parameters;
	}

	public void setParameters(Collection<Object[]> parameters) {
		this.parameters = parameters;
	}

	public List<Map<String, Object>> getDatas() {
		return datas;
	}

	public void setDatas(List<Map<String, Object>> datas) {
		this.datas = datas;
	}

	/**
	 * Splits each parameter's comma-separated codes onto the factor codes in order
	 * and adds one map per parameter, with the parameter's value under "value".
	 */
	public void iniDatas(){
		if(!parameters.isEmpty() && factors!=null){
			for(Object[] parameter : parameters){
				String paramValueDesc = (String) parameter[0];
				Object value = parameter[1];
				if(paramValueDesc!=null){
					// Example: codes "A1,B2" with factor codes X, Y, Z give {X=A1, Y=B2, value=v},
					// and Z is left out. With more codes than factors, the loop ends without
					// adding "value".
					List<String> codes = Arrays.asList(paramValueDesc.split("[,]"));
					int i=0;
					Map<String, Object> matchData = new HashMap<String, Object>();
					for(Object[] factor : factors){
						String factorCode = (String) factor[0];
						matchData.put(factorCode, codes.get(i));
						i++;
						if(i==codes.size()){
							matchData.put("value", value);
							break;
						}
					}
					datas.add(matchData);
				}
			}
		}
	}

}
