package personal.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComEle implements Serializable {

    private String elementCode;

    private String expression;

    private String resolver;

    private String isCal;

    private List<String> dependencies = new ArrayList<String>();

    private List<String> parents = new ArrayList<String>();

    private List<Map<String, Object>> matchDatas = new ArrayList<Map<String, Object>>();

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }


    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getResolver() {
        return resolver;
    }

    public void setResolver(String resolver) {
        this.resolver = resolver;
    }

    public String getIsCal() {
        return isCal;
    }

    public void setIsCal(String isCal) {
        this.isCal = isCal;
    }

    public List<String> getDependencies() {
        return dependencies;
    }

    public void setDependencies(List<String> dependencies) {
        this.dependencies = dependencies;
    }

    public List<Map<String, Object>> getMatchDatas() {
        return matchDatas;
    }

    public void setMatchDatas(List<Map<String, Object>> matchDatas) {
        this.matchDatas = matchDatas;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }
}
