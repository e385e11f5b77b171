package com.valnelix.hammurabi.game;

/**
 * One turn's orders; applyOrders rejects any negative count.
 */
public class Orders {
	/** How many to sell */
	public int  sell;

	/** How many to buy */
	public int  buy;

	/** How much to feed */
	public int  feed;

	/** How many to plant */
	public int  plant;
	
	/** Granary order */
	public boolean granary;

	/** Hospital order */
	public boolean hospital;
}
