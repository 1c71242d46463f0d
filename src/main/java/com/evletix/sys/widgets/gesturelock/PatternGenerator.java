/*
 * Holds the grid side and the minimum and maximum node counts, with defaults of 3, 4 and 9,
 * without checking them against each other. Only the node counts can be read back.
 */
package com.evletix.sys.widgets.gesturelock;

/**
 * 手势图案的规格: 网格边长及图案的最少、最多节点数
 */
public class PatternGenerator {
	private int gridLength = 3;
	private int minNodes = 4;
	private int maxNodes = 9;

	public void setGridLength(int gridLength) {
		this.gridLength = gridLength;
	}

	public int getMinNodes() {
		return minNodes;
	}

	public void setMinNodes(int minNodes) {
		this.minNodes = minNodes;
	}

	public int getMaxNodes() {
		return maxNodes;
	}

	public void setMaxNodes(int maxNodes) {
		this.maxNodes = maxNodes;
	}
}
