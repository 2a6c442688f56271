/*
 * Holds one order's id, status, date and amount, set only in the constructor; date and amount are
 * kept as the text they were given.
 */
package com.dalroria.widget;

/**
 * One row of the recent orders list.
 */
public class Order
{
	private int id;
	private String status;
	private String date;
	private String amount;

	public Order(int id, String status, String date, String amount)
	{
		this.id = id;
		this.status = status;
		this.date = date;
		this.amount = amount;
	}

	public int getOrderId()
	{
		return id;
	}

	public String getStatus()
	{
		return status;
	}

	public String getAmount()
	{
		return amount;
	}

	public String getDate()
	{
		return date;
	}
}
