/*
 * A grid cell given by column x and row y, compared by value. List.equals and contains therefore
 * match nodes by position, and hashCode agrees with equals.
 */
package com.evletix.sys.widgets.gesturelock.external;

/**
 * 手势密码网格中的一个节点(列x, 行y)
 */
public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point)) {
			return false;
		}
		Point p = (Point) o;
		return p.x == x && p.y == y;
	}

	@Override
	public int hashCode() {
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
