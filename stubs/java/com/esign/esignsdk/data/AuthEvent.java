// Stand-in for the e-sign SDK (com.esign.esignsdk): the EventBus event carrying the signing page's JSON result.
package com.esign.esignsdk.data;

public class AuthEvent {

    private final String result;

    public AuthEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
