// Stand-in for the Facebook client: a failed request.
package com.evratra.android.social;

public class RequestError extends Exception {
}
