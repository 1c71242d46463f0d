package bo;

import java.io.Serializable;

/**
 * 投保人bo
 */
public class PolicyHolderBO implements Serializable {
}
