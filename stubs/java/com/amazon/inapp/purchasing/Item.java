// Stand-in for Amazon's in-app purchasing.
package com.amazon.inapp.purchasing;

public record Item(String getSku, String getTitle, String getDescription, String getPrice)
{
}
