/*
 * Backend answer type that adds no fields of its own to BaseProtocol.
 */
package com.app.model.protocol;

public class UserListP extends BaseProtocol {
}
