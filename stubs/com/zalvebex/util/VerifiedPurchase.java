/* Stand-in for the Fuse SDK: a purchase handed to FuseAPI for verification. */
package com.zalvebex.util;

public class VerifiedPurchase {
	private final String productId;
	private final String transactionId;

	public VerifiedPurchase(String productId, String orderId, String transactionId, String receipt, long purchaseTime, String signature) {
		this.productId = productId;
		this.transactionId = transactionId;
	}

	public String getProductId() {
		return productId;
	}

	public String getTransactionId() {
		return transactionId;
	}
}
