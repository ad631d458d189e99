/*
 * Empty interface: it declares no request methods, so nothing implements anything.
 */
package com.elrolix.customer.requestutil;

public interface MovieService {


}
