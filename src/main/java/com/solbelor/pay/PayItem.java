package com.solbelor.pay;

/**
 * One pay order: what is bought, its billing code and price.
 */
public class PayItem {
	public String title;
	public String description;
	public String productCode;
	public String packageName;
	public int amount;
	public float price;
	public int itemIndex;
}
