/*
 * Declares one callback method that takes and returns nothing.
 */
package com.elrolix.customer.upapp;

public interface Callback {
    void callback();
}
