// Stand-in for the Facebook client: a failed request.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
