/*
 * Common base of the answer and bean types; it declares no members itself.
 */
package com.app.model.protocol;

public class BaseProtocol {
}
