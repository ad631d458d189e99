/*
 * Checked exception whose only state is the error message passed in.
 */
package com.elrolix.customer.requestutil;

public class RequestErrorException extends Exception {

    public RequestErrorException(String error) {
        super(error);
    }
}
