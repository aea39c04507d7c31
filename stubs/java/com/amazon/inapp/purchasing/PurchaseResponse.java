// Stand-in for Amazon's in-app purchasing.
package com.amazon.inapp.purchasing;

public record PurchaseResponse(PurchaseResponse.PurchaseRequestStatus getPurchaseRequestStatus, Receipt getReceipt)
{
	public enum PurchaseRequestStatus
	{
		SUCCESSFUL,
		FAILED,
		INVALID_SKU
	}
}
