// Stand-in for Amazon GameCircle.
package com.amazon.ags.api.achievements;

public record UpdateProgressResponse(boolean isError)
{
}
