package bo;

import java.io.Serializable;

/**
 * 被保人bo
 */
public class PolicyInsuredBO implements Serializable {
}
