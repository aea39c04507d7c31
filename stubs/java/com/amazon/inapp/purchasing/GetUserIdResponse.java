// Stand-in for Amazon's in-app purchasing.
package com.amazon.inapp.purchasing;

public record GetUserIdResponse(GetUserIdResponse.GetUserIdRequestStatus getUserIdRequestStatus, String getUserId)
{
	public enum GetUserIdRequestStatus
	{
		SUCCESSFUL
	}
}
