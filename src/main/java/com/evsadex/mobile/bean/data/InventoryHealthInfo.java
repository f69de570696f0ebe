/*
 * Holds three double figures for inventory health, normal, slow and poor, with accessors; each
 * reads 0.0 until set.
 */
package com.evsadex.mobile.bean.data;

public class InventoryHealthInfo {

	private double normal;
	private double slow;
	private double poor;

	public double getNormal() {
		return normal;
	}

	public void setNormal(double normal) {
		this.normal = normal;
	}

	public double getSlow() {
		return slow;
	}

	public void setSlow(double slow) {
		this.slow = slow;
	}

	public double getPoor() {
		return poor;
	}

	public void setPoor(double poor) {
		this.poor = poor;
	}

	@Override
	public String toString() {
		// Prints all three values, e.g. InventoryHealthInfo{normal=1.0, slow=0.0, poor=2.5}.
		return "InventoryHealthInfo{" +
				"normal=" + normal +
				", slow=" + slow +
				", poor=" + poor +
				'}';
	}
}
