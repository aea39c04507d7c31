// Stand-in for Amazon's in-app purchasing.
package com.amazon.inapp.purchasing;

import java.util.Map;
import java.util.Set;

public record ItemDataResponse(ItemDataResponse.ItemDataRequestStatus getItemDataRequestStatus, Map<String, Item> getItemData, Set<String> getUnavailableSkus)
{
	public enum ItemDataRequestStatus
	{
		SUCCESSFUL,
		SUCCESSFUL_WITH_UNAVAILABLE_SKUS
	}
}
